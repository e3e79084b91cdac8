// Stand-in for ExoPlayer's H.265 SPS data (outside code; not available here).
package ir.tapsell.plus;

public final class SpsData {
    public int width;
    public int height;
    public int bitDepth;
    public float pixelAspectRatio;
    public int profileSpace;
    public boolean tierFlag;
    public int profileIdc;
    public int profileCompatibilityFlags;
    public int[] constraintBytes;
    public int levelIdc;
}
