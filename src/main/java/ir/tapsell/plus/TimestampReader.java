/*
 * Holds timestamp-reading state for a stream parser and offers two static byte helpers.
 * parseScrValue peeks at a 9-byte pack header without moving the read position, checks its fixed
 * marker bits and assembles a 33-bit value; readInt32 reads a big-endian int. The three timestamp
 * fields start at the same sentinel that parseScrValue returns on failure, and resetWithInput
 * empties the data buffer and rewinds the input.
 */
package ir.tapsell.plus;

public final class TimestampReader {
    public boolean ignoreUnits;
    public boolean timestampsRead;
    public long basePositionUs = -9223372036854775807L;
    public final TimestampAdjuster pesScratch;
    public final ParsableByteArray dataBuffer;
    public boolean readingStarted;
    public long firstTimestampUs = -9223372036854775807L;
    public long lastTimestampUs = -9223372036854775807L;

    public TimestampReader(int i) {
        this.pesScratch = new TimestampAdjuster();
        this.dataBuffer = new ParsableByteArray();
    }

    public static long parseScrValue(ParsableByteArray parsableByteArray) {
        int position = parsableByteArray.position;
        // With fewer than 9 bytes left it returns the sentinel without reading.
        if (parsableByteArray.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] packHeader = new byte[9];
        parsableByteArray.readBytes(0, 9, packHeader);
        // Restores the position, so the call is only a peek.
        parsableByteArray.setPosition(position);
        if ((packHeader[0] & 196) == 68 && (packHeader[2] & 4) == 4 && (packHeader[4] & 4) == 4 && (packHeader[5] & 1) == 1 && (packHeader[8] & 3) == 3) {
            // Builds 3+2+8+5+2+8+5 = 33 bits from bytes 0 to 4, leaving out the marker bits
            // checked above.
            return (((packHeader[0] & 56L) >> 3) << 30) | ((packHeader[0] & 3L) << 28) | ((packHeader[1] & 255L) << 20) | (((packHeader[2] & 248L) >> 3) << 15) | ((packHeader[2] & 3L) << 13) | ((packHeader[3] & 255L) << 5) | ((packHeader[4] & 248L) >> 3);
        }
        return -9223372036854775807L;
    }

    public static final int readInt32(int offset, byte[] bytes) {
        // Big-endian: bytes 00 00 01 02 at the offset give 258.
        return ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8) | (bytes[offset + 3] & 255);
    }

    public void resetWithInput(ExtractorInput extractorInput) {
        byte[] empty = ZeroBuffer.EMPTY;
        int length = empty.length;
        this.dataBuffer.setData(0, empty);
        this.readingStarted = true;
        // Rewinds the input to 0 after marking reading as started.
        extractorInput.position = 0;
    }
}
