// Stand-in for com.applovin.sdk.AppLovinAdService (outside code; not available here): fills each load with a test ad.
package com.applovin.sdk;

public final class AppLovinAdService {
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        // Answers at once and never fails; the SDK loads asynchronously and can call
        // failedToReceiveAd.
        listener.adReceived(new AppLovinAd() { });
    }
}
