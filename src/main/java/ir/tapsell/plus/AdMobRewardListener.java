/*
 * Reports AdMob's earned-reward event as onRewarded for the show stored on the result; showParams
 * is read when the reward arrives, so showAd must have set it by then.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdMobRewardListener implements OnUserEarnedRewardListener {
    private final AdMobRewardedAdapter adapter;
    private final AdNetworkShowResult showResult;

    /**
     * The show result is the ad being shown; the reward is reported through the adapter, with its
     * show.
     */
    public AdMobRewardListener(AdMobRewardedAdapter adapter, AdNetworkShowResult showResult) {
        this.adapter = adapter;
        this.showResult = showResult;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        adapter.deliverRewarded(showResult.showParams);
    }
}
