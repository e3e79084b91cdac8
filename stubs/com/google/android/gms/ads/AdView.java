// Stand-in for com.google.android.gms.ads.AdView (outside code; not available here): a load fills it with a test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Shows a text line in place of an ad and calls onAdLoaded at once; the SDK loads
        // asynchronously and can fail.
        removeAllViews();
        TextView testAd = new TextView(getContext());
        testAd.setText("Test banner " + adSize.getWidth() + "x" + adSize.getHeight() + " (" + adUnitId + ")");
        addView(testAd);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
