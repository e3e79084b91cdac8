// Stand-in for ExoPlayer's SeekPoint (outside code; not available here).
package ir.tapsell.plus;

public final class SeekPoint {
    public SeekPoint(long timeUs, long position) {
    }
}
