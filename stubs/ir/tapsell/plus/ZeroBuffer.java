// Stand-in for ExoPlayer's Util.EMPTY_BYTE_ARRAY (outside code; not available here).
package ir.tapsell.plus;

public final class ZeroBuffer {
    public static final byte[] EMPTY = new byte[0];
}
