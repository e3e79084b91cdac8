// Stand-in for com.facebook.ads.InterstitialAd (outside code; not available here): a load fills it with a test ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Never fails here, and runs at once; the SDK loads asynchronously and can report onError.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }
}
