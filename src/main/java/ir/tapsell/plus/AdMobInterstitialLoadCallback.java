/*
 * Receives one request's AdMob interstitial load. A loaded ad is wrapped in an AdNetworkShowResult
 * and reported through the adapter; a failure becomes an AdNetworkError for the same request.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final AdMobInterstitialAdapter adapter;
    private final GeneralAdRequestParams requestParams;

    public AdMobInterstitialLoadCallback(AdMobInterstitialAdapter adapter, GeneralAdRequestParams requestParams) {
        this.adapter = adapter;
        this.requestParams = requestParams;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdNetworkShowResult result = new AdNetworkShowResult();
        result.interstitialAd = interstitialAd;
        // The callback is attached before the load is reported, so it is in place before any show
        // can start. It shares the result object, whose showParams showAd fills in later.
        interstitialAd.setFullScreenContentCallback(new AdMobFullScreenCallback(adapter, result));
        adapter.onAdLoaded(requestParams, result);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adapter.onError(requestParams, new AdNetworkError(requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getMessage()));
    }
}
