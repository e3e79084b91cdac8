/*
 * Receives one request's AdMob rewarded-ad load, reporting either the loaded ad or an
 * AdNetworkError through the adapter.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class AdMobRewardedLoadCallback extends RewardedAdLoadCallback {
    private final AdMobRewardedAdapter adapter;
    private final GeneralAdRequestParams requestParams;

    public AdMobRewardedLoadCallback(AdMobRewardedAdapter adapter, GeneralAdRequestParams requestParams) {
        this.adapter = adapter;
        this.requestParams = requestParams;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AdNetworkShowResult result = new AdNetworkShowResult();
        result.rewardedAd = rewardedAd;
        // The callback is attached at load and shares the result, so its later events use the show
        // params that showAd writes into it.
        rewardedAd.setFullScreenContentCallback(new AdMobFullScreenCallback(adapter, result));
        adapter.onAdLoaded(requestParams, result);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The zone id comes from the failed request and the message from AdMob.
        adapter.onError(requestParams, new AdNetworkError(requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getMessage()));
    }
}
