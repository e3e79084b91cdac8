// Stand-in for ExoPlayer's CodecSpecificDataUtil (outside code; not available here).
package ir.tapsell.plus;

import java.util.Locale;

public final class CodecsParser {
    /** RFC 6381 HEVC codecs string, e.g. "hvc1.1.6.L93.B0"; trailing zero constraint bytes are left out. */
    public static String buildCodecsString(int profileSpace, boolean tierFlag, int profileIdc, int profileCompatibilityFlags, int[] constraintBytes, int levelIdc) {
        StringBuilder builder = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d", new String[] {"", "A", "B", "C"}[profileSpace], profileIdc, profileCompatibilityFlags, tierFlag ? 'H' : 'L', levelIdc));
        int end = constraintBytes.length;
        while (end > 0 && constraintBytes[end - 1] == 0) {
            end--;
        }
        for (int i = 0; i < end; i++) {
            builder.append(String.format(Locale.US, ".%02X", constraintBytes[i]));
        }
        return builder.toString();
    }
}
