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
        rewardedAd.setFullScreenContentCallback(new AdMobFullScreenCallback(adapter));
        AdNetworkShowResult result = new AdNetworkShowResult();
        result.rewardedAd = rewardedAd;
        adapter.onAdLoaded(result);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adapter.onError(new AdNetworkError(requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getMessage()));
    }
}
