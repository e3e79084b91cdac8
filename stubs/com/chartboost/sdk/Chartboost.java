// Stand-in for com.chartboost.sdk.Chartboost (outside code; not available here).
package com.chartboost.sdk;

import android.content.Context;

public final class Chartboost {
    public static void startWithAppId(Context context, String appId, String appSignature) {
        // Nothing to set up: the stand-in serves no ads.
    }
}
