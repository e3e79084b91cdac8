// Stand-in for com.unity3d.ads.UnityAds (outside code; not available here).
package com.unity3d.ads;

import android.content.Context;

public final class UnityAds {
    public static void initialize(Context context, String gameId, boolean testMode) {
        // Nothing to set up: the stand-in serves no ads.
    }
}
