/*
 * Carries, for one natively drawn ad slot, the app's layout manager and, once a Tapsell native ad
 * is shown, the Tapsell view manager that the setter stores.
 */
package ir.tapsell.plus;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * Where an app shows native ads itself: the layout to use and, once a Tapsell ad is shown, the
 * Tapsell view manager that binds it.
 */
public final class AdHolder {
    public NativeAdManager nativeManager;
    public TapsellNativeBannerViewManager tapsellNativeBannerViewManager;

    public void setTapsellNativeBannerViewManager(TapsellNativeBannerViewManager viewManager) {
        this.tapsellNativeBannerViewManager = viewManager;
    }
}
