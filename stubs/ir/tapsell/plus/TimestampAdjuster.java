// Stand-in for ExoPlayer's TimestampAdjuster (outside code; not available here).
package ir.tapsell.plus;

public final class TimestampAdjuster {
}
