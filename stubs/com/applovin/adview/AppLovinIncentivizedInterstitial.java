// Stand-in for com.applovin.adview.AppLovinIncentivizedInterstitial (outside code; not available here): preloads a test ad.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class AppLovinIncentivizedInterstitial {
    public void preload(AppLovinAdLoadListener listener) {
        // Calls adReceived at once and never fails; the SDK loads asynchronously and can call
        // failedToReceiveAd instead.
        listener.adReceived(new AppLovinAd() { });
    }
}
