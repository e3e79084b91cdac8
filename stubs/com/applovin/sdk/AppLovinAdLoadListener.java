// Stand-in for com.applovin.sdk.AppLovinAdLoadListener (outside code; not available here).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
}
