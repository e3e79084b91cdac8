package ir.tapsell.plus;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * Passes an AdMob interstitial's or rewarded ad's show events to its adapter.
 */
public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    private final AdNetworkAdapter adapter;

    public AdMobFullScreenCallback(AdNetworkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        adapter.deliverShown();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adapter.deliverClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        adapter.deliverError(new AdNetworkError(adapter.showParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getMessage()));
    }
}
