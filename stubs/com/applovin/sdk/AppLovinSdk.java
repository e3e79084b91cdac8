// Stand-in for com.applovin.sdk.AppLovinSdk (outside code; not available here).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinAdService adService = new AppLovinAdService();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initializeSdk() {
        // Nothing to set up: the stand-in serves test ads without a network.
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
