// Stand-in for com.applovin.sdk.AppLovinAd (outside code; not available here).
package com.applovin.sdk;

public interface AppLovinAd {
}
