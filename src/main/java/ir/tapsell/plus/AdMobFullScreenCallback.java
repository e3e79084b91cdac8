/*
 * Passes AdMob's full-screen events to the adapter's deliver methods. A shown ad becomes onOpened,
 * a dismissed one becomes onClosed, and a failed show becomes a listener error.
 * showResult.showParams is read when each event arrives, not at construction, because the callback
 * is attached at load time and showAd fills in the show params later.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * Passes an AdMob interstitial's or rewarded ad's show events to its adapter, with the show of
 * this ad.
 */
public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    private final AdNetworkAdapter adapter;
    private final AdNetworkShowResult showResult;

    public AdMobFullScreenCallback(AdNetworkAdapter adapter, AdNetworkShowResult showResult) {
        this.adapter = adapter;
        this.showResult = showResult;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        adapter.deliverShown(showResult.showParams);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adapter.deliverClosed(showResult.showParams);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        adapter.deliverError(showResult.showParams, new AdNetworkError(showResult.showParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getMessage()));
    }
}
