// Stand-in for ExoPlayer's NalUnitUtil (outside code; not available here); H.265 SPS parsing is not carried.
package ir.tapsell.plus;

public final class NalUnitUtil {
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};

    /**
     * Always throws, while ExoPlayer parses the SPS here.
     */
    public static SpsData parseSpsNalUnit(int start, int end, byte[] data) {
        throw new UnsupportedOperationException("H.265 SPS parsing is not available here");
    }
}
