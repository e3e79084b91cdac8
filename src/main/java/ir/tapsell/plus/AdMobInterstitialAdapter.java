/*
 * Loads and shows AdMob interstitials; both steps are posted to the main thread.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class AdMobInterstitialAdapter extends AdNetworkAdapter {
    public final AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        super.requestAd(generalAdRequestParams, state);
        MainThreadExecutor.post(new ActionRunnable(23, this, generalAdRequestParams));
    }

    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        ((AdNetworkShowResult) adNetworkShowParams.getAdResponse()).showParams = adNetworkShowParams;
        // The show params were just stored on the loaded result so the full-screen callback
        // attached at load time reports this show; the runnable gets that loaded ad itself, not
        // the adapter.
        MainThreadExecutor.post(new ActionRunnable(22, adNetworkShowParams.getAdResponse(), adNetworkShowParams));
    }
}
