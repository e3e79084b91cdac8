// Stand-in for the Google ads SDK's startup step (outside code; not available here); nothing to prepare here.
package ir.tapsell.plus;

import android.content.Context;

public final class AdsStartup {
    public static void prepare(Context context) {
    }
}
