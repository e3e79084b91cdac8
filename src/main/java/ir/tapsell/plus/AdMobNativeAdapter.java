/*
 * Loads AdMob native ads on the main thread. An ad is shown either by binding it through the app's
 * ad holder or, when there is no holder, only by reporting the show. Destroying an ad frees its
 * AdMob NativeAd.
 */
package ir.tapsell.plus;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class AdMobNativeAdapter extends BaseNativeAdapter {
    /**
     * Built once and reused for every load.
     */
    public final AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        super.requestAd(generalAdRequestParams, state);
        MainThreadExecutor.post(new ActionRunnable(24, this, generalAdRequestParams));
    }

    /**
     * Without an ad holder the app draws the ad itself, so the show is only reported.
     */
    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        if (((AdNetworkNativeShowParams) adNetworkShowParams).getAdHolder() == null) {
            deliverShown(adNetworkShowParams);
            return;
        }
        // With a holder, binding is posted to the main thread with the loaded result that carries
        // the NativeAd.
        MainThreadExecutor.post(new DispatchRunnable(this, 5, adNetworkShowParams, adNetworkShowParams.getAdResponse()));
    }

    /**
     * loadedAd must be an AdNetworkShowResult from this adapter's load with its NativeAd set; any
     * other type fails the cast.
     */
    @Override
    public void destroyNativeAd(LoadedAd loadedAd) {
        ((AdNetworkShowResult) loadedAd).nativeAd.destroy();
    }

    @Override
    public void onNativeAdClicked(LoadedAd loadedAd, Activity activity, String adNetworkZoneId) {
        // AdMob handles clicks on its own ad views.
    }
}
