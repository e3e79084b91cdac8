// Stand-in for ExoPlayer's seeker interface (outside code; not available here).
package ir.tapsell.plus;

public interface DurationProvider {
    long positionToTimeUs(long position);

    long getDefaultDurationUs();
}
