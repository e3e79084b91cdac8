// Stand-in for ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager (outside code; not available here).
package ir.tapsell.sdk.nativeads;

import android.view.View;
import android.view.ViewGroup;

public class TapsellNativeBannerViewManager {
    private final ViewGroup parentView;
    private final View contentView;

    TapsellNativeBannerViewManager(ViewGroup parentView, View contentView) {
        this.parentView = parentView;
        this.contentView = contentView;
    }

    /** Puts the inflated template, carrying the ad, into the parent view. */
    public void bind(TapsellNativeBanner nativeBanner) {
        contentView.setTag(nativeBanner);
        parentView.removeAllViews();
        parentView.addView(contentView);
    }
}
