/*
 * Runnable that binds a Tapsell native banner through the holder's tapsellNativeBannerViewManager.
 * That field is read only when run executes, so it must be set by then.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.sdk.nativeads.TapsellNativeBanner;

/**
 * Binds a Tapsell native ad with the view manager stored on the holder.
 */
public final class NativeAdBindTask implements Runnable {
    private final AdHolder adHolder;
    private final TapsellNativeBanner nativeBanner;

    public NativeAdBindTask(Activity activity, AdHolder adHolder, String adNetworkZoneId, TapsellNativeBanner nativeBanner) {
        this.adHolder = adHolder;
        this.nativeBanner = nativeBanner;
    }

    @Override
    public void run() {
        adHolder.tapsellNativeBannerViewManager.bind(nativeBanner);
    }
}
