// Stand-in for ExoPlayer's SeekPoint (outside code; not available here).
package ir.tapsell.plus;

public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
