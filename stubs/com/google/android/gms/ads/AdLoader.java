// Stand-in for com.google.android.gms.ads.AdLoader (outside code; not available here): a load fills it with a test native ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Delivers a fixed test ad at once and never fails; the SDK loads asynchronously.
        nativeAdLoadedListener.onNativeAdLoaded(new NativeAd("Test ad", "Test native ad for " + adUnitId, "Open"));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            // The listener is ignored here, so its callbacks never fire.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
