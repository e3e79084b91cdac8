// Stand-in for ExoPlayer's audio header values (outside code; not available here).
package ir.tapsell.plus;

public final class TrackFormat {
    public int bitrate;
    public int blockSize;
}
