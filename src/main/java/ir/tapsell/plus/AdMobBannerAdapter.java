/*
 * Loads and shows AdMob standard banners; both steps are posted to the main thread as runnables.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class AdMobBannerAdapter extends StandardBannerAdapter {
    /**
     * Built once and reused for every load of this adapter.
     */
    public final AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        // super runs first, so state is set before the posted load can report back.
        super.requestAd(generalAdRequestParams, state);
        MainThreadExecutor.post(new ActionRunnable(27, this, generalAdRequestParams));
    }

    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        // The posted show gets the show params and their loaded ad response.
        MainThreadExecutor.post(new DispatchRunnable(this, 6, adNetworkShowParams, adNetworkShowParams.getAdResponse()));
    }
}
