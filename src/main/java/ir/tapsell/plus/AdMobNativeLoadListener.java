/*
 * Wraps each loaded AdMob NativeAd in a new AdNetworkShowResult and reports it as the load of the
 * request this listener was built for; it has no failure callback of its own.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.nativead.NativeAd;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class AdMobNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    private final AdMobNativeAdapter adapter;
    private final GeneralAdRequestParams requestParams;

    public AdMobNativeLoadListener(AdMobNativeAdapter adapter, GeneralAdRequestParams requestParams) {
        this.adapter = adapter;
        this.requestParams = requestParams;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdNetworkShowResult result = new AdNetworkShowResult();
        result.nativeAd = nativeAd;
        adapter.onAdLoaded(requestParams, result);
    }
}
