// Stand-in for ExoPlayer's SeekPoints (outside code; not available here).
package ir.tapsell.plus;

public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
