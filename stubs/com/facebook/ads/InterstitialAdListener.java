// Stand-in for com.facebook.ads.InterstitialAdListener (outside code; not available here).
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);
}
