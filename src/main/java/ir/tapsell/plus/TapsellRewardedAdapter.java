/*
 * The Tapsell interstitial flow plus a reward: a completed view calls deliverRewarded, while
 * loading and showing are inherited unchanged.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class TapsellRewardedAdapter extends TapsellInterstitialAdapter {
    @Override
    protected void onAdRewarded(AdNetworkShowParams adNetworkShowParams) {
        deliverRewarded(adNetworkShowParams);
    }
}
