package ir.tapsell.plus;

import android.app.Activity;

/**
 * Base of the native banner adapters.
 */
public abstract class BaseNativeAdapter extends AdNetworkAdapter {
    /**
     * Frees a native ad the app is done with.
     */
    public abstract void destroyNativeAd(LoadedAd loadedAd);

    /**
     * Reports a click on a native ad that the app drew itself.
     */
    public abstract void onNativeAdClicked(LoadedAd loadedAd, Activity activity, String adNetworkZoneId);
}
