package ir.tapsell.plus;

public final class TapsellRewardedAdapter extends TapsellInterstitialAdapter {
    @Override
    protected void onAdRewarded() {
        deliverRewarded();
    }
}
