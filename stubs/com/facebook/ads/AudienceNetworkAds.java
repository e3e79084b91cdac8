// Stand-in for com.facebook.ads.AudienceNetworkAds (outside code; not available here).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        // Set at once here; the SDK finishes initializing asynchronously.
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
