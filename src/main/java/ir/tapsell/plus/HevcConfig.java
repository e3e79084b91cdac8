/*
 * Reads an HEVC decoder configuration record and keeps what a decoder needs: the NAL units as
 * start-code-prefixed initialization data, the NAL length size, and width, height, bit depth,
 * pixel aspect ratio and codecs string from the SPS. parse makes two passes over the same bytes:
 * the first only sums unit lengths to size one buffer, the second rewinds and copies each unit in.
 * Reading past the data surfaces as ArrayIndexOutOfBoundsException and becomes a ParserException.
 */
package ir.tapsell.plus;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final int bitDepth;
    public final String codecsString;
    public final List initializationData;
    public final int nalLengthSize;
    public final float pixelAspectRatio;
    public final int width;
    public final int height;

    public HevcConfig(List initializationData, int nalLengthSize, int width, int height, int bitDepth,
            float pixelAspectRatio, String codecsString) {
        this.initializationData = initializationData;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.bitDepth = bitDepth;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecsString = codecsString;
    }

    public static HevcConfig parse(ParsableByteArray parsableByteArray) throws ParserException {
        try {
            // Skips the 21 bytes before the byte whose low two bits hold the NAL length size minus
            // one.
            parsableByteArray.skipBytes(21);
            // Only the low two bits count, so values 0 to 3 give a nalLengthSize of 1 to 4 in the
            // result.
            int lengthSizeMinusOne = parsableByteArray.readUnsignedByte() & 3;
            int numberOfArrays = parsableByteArray.readUnsignedByte();
            // Saved so the second pass can rewind to the first array after sizing.
            int startPosition = parsableByteArray.position;
            int totalLength = 0;
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                // The array's type byte is not needed to size the buffer.
                parsableByteArray.skipBytes(1);
                int numberOfNalUnits = parsableByteArray.readUnsignedShort();
                for (int nalIndex = 0; nalIndex < numberOfNalUnits; nalIndex++) {
                    int nalUnitLength = parsableByteArray.readUnsignedShort();
                    // Each unit needs its length plus 4 bytes for the start code, so units of 24
                    // and 30 bytes give 62.
                    totalLength += nalUnitLength + 4;
                    parsableByteArray.skipBytes(nalUnitLength);
                }
            }
            parsableByteArray.setPosition(startPosition);
            byte[] buffer = new byte[totalLength];
            // These stay at -1, null and 1.0 when no SPS unit is present.
            int width = -1;
            int height = -1;
            int bitDepth = -1;
            String codecsString = null;
            float pixelAspectRatio = 1.0f;
            int bufferPosition = 0;
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                // The low six bits of the array's first byte give the NAL unit type shared by
                // every unit in that array.
                int nalUnitType = parsableByteArray.readUnsignedByte() & 0x3f;
                int numberOfNalUnits = parsableByteArray.readUnsignedShort();
                int nalIndex = 0;
                while (nalIndex < numberOfNalUnits) {
                    int nalUnitLength = parsableByteArray.readUnsignedShort();
                    System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, buffer, bufferPosition, 4);
                    int nalStart = bufferPosition + 4;
                    // Copies straight from the backing array at the current read position;
                    // skipBytes below then moves past the unit.
                    System.arraycopy(parsableByteArray.data, parsableByteArray.position, buffer, nalStart, nalUnitLength);
                    int nalEnd = nalStart + nalUnitLength;
                    // the first NAL unit of the SPS array (type 33)
                    if (nalUnitType == 33 && nalIndex == 0) {
                        // skips the start code and the two-byte NAL unit header
                        bufferPosition += 6;
                        // Parses the SPS inside the output buffer, from just past its header to
                        // the unit's end.
                        SpsData spsData = NalUnitUtil.parseSpsNalUnit(bufferPosition, nalEnd, buffer);
                        width = spsData.width;
                        height = spsData.height;
                        bitDepth = spsData.bitDepth;
                        pixelAspectRatio = spsData.pixelAspectRatio;
                        codecsString = CodecsParser.buildCodecsString(spsData.profileSpace, spsData.tierFlag,
                                spsData.profileIdc, spsData.profileCompatibilityFlags, spsData.constraintBytes,
                                spsData.levelIdc);
                        nalIndex = 0;
                    }
                    parsableByteArray.skipBytes(nalUnitLength);
                    nalIndex++;
                    // The next start code goes right after this unit, which also undoes the +6
                    // skip above.
                    bufferPosition = nalEnd;
                }
            }
            // An empty list, not a zero-length buffer, is stored when the record holds no NAL
            // units.
            return new HevcConfig(totalLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer),
                    lengthSizeMinusOne + 1, width, height, bitDepth, pixelAspectRatio, codecsString);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing HEVC config", e);
        }
    }
}
