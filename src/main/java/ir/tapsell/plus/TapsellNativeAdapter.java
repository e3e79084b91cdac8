/*
 * Serves Tapsell native ads through the adapter flow. requestAd loads a TapsellNativeBanner and
 * passes it to onAdLoaded wrapped in a TapsellNativeAdResponse. showAd branches on whether the app
 * supplied an ad holder, and clicks go to TapsellNativeBannerManager with the banner's ad id.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

public final class TapsellNativeAdapter extends BaseNativeAdapter {
    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        super.requestAd(generalAdRequestParams, state);
        TapsellNativeBannerManager.getAd(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(),
                nativeBanner -> onAdLoaded(generalAdRequestParams, new TapsellNativeAdResponse(nativeBanner)));
    }

    /**
     * Without an ad holder the app draws the ad itself from its model, so the show is only
     * reported and recorded.
     */
    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        // The cast relies on WaterfallShowLauncher building AdNetworkNativeShowParams for every
        // NativeAdShowParameter.
        if (((AdNetworkNativeShowParams) adNetworkShowParams).getAdHolder() == null) {
            deliverShown(adNetworkShowParams);
            // The ad id comes from casting the stored ad, so only ads this adapter loaded may
            // reach showAd or onNativeAdClicked.
            TapsellNativeBannerManager.recordTapsellPlusDoing(adNetworkShowParams.getActivity(),
                    adNetworkShowParams.getAdNetworkZoneId(), ((TapsellNativeAdResponse) adNetworkShowParams.getAdResponse()).nativeBanner.adId);
            return;
        }
        // When a holder is present, the rest of the show runs later on the main thread, after this
        // method returns.
        MainThreadExecutor.post(new ActionRunnable(15, this, adNetworkShowParams));
    }

    @Override
    public void destroyNativeAd(LoadedAd loadedAd) {
        // A Tapsell native ad holds nothing to free.
    }

    @Override
    public void onNativeAdClicked(LoadedAd loadedAd, Activity activity, String adNetworkZoneId) {
        TapsellNativeBannerManager.onNativeBannerAdClicked(activity, adNetworkZoneId, ((TapsellNativeAdResponse) loadedAd).nativeBanner.adId);
    }
}
