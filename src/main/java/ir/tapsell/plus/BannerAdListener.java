/*
 * Reports one AdMob banner load for one request. On success, the AdView this listener was built
 * with becomes the loaded ad; a failure becomes an AdNetworkError for that request.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

/**
 * Reports an AdMob banner's load to its adapter; the loaded view is the ad.
 */
public final class BannerAdListener extends AdListener {
    private final AdMobBannerAdapter adapter;
    private final StandardBannerAdRequestParams requestParams;
    private final AdView adView;

    public BannerAdListener(AdMobBannerAdapter adapter, StandardBannerAdRequestParams requestParams, AdView adView) {
        this.adapter = adapter;
        this.requestParams = requestParams;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // A new result is made for each load, so each request keeps its own view.
        AdNetworkShowResult result = new AdNetworkShowResult();
        result.adView = adView;
        adapter.onAdLoaded(requestParams, result);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The zone id comes from the request and the message from AdMob.
        adapter.onError(requestParams, new AdNetworkError(requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getMessage()));
    }
}
