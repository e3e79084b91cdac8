/*
 * Returns the SDK's private preferences file, named tapsell_plus, opened through SdkState's static
 * context.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences, in the context SdkState keeps.
 */
public final class SdkPreferences {
    private static final SdkPreferences instance = new SdkPreferences();

    public static SdkPreferences getInstance() {
        return instance;
    }

    public SharedPreferences preferences() {
        // Reads SdkState.context on every call, so that field must already be set; a null there
        // throws here.
        return SdkState.context.getSharedPreferences("tapsell_plus", Context.MODE_PRIVATE);
    }
}
