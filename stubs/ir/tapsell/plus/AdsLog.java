// Stand-in for the Google ads SDK's logger (outside code; not available here).
package ir.tapsell.plus;

import android.util.Log;

public final class AdsLog {
    public static void zzg(String message) {
        Log.w("Ads", message);
    }
}
