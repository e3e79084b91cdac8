package ir.tapsell.plus;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdMobRewardListener implements OnUserEarnedRewardListener {
    private final AdMobRewardedAdapter adapter;

    /**
     * The show result is the ad being shown; the reward is reported through the adapter.
     */
    public AdMobRewardListener(AdMobRewardedAdapter adapter, AdNetworkShowResult showResult) {
        this.adapter = adapter;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        adapter.deliverRewarded();
    }
}
