// Stand-in for ExoPlayer's SeekMap (outside code; not available here).
package ir.tapsell.plus;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);
}
