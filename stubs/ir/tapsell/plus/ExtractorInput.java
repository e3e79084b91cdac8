// Stand-in for ExoPlayer's ExtractorInput (outside code; not available here).
package ir.tapsell.plus;

public final class ExtractorInput {
    public long position;
}
