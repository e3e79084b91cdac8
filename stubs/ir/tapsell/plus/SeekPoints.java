// Stand-in for ExoPlayer's SeekPoints (outside code; not available here).
package ir.tapsell.plus;

public final class SeekPoints {
    public SeekPoints(SeekPoint first, SeekPoint second) {
    }
}
