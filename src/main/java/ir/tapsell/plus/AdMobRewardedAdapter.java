/*
 * Loads and shows AdMob rewarded ads; both steps are posted to the main thread.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class AdMobRewardedAdapter extends AdNetworkAdapter {
    public final AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        super.requestAd(generalAdRequestParams, state);
        MainThreadExecutor.post(new ActionRunnable(26, this, generalAdRequestParams));
    }

    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        AdNetworkShowResult showResult = (AdNetworkShowResult) adNetworkShowParams.getAdResponse();
        // The activity and show params go onto the shared result before posting, because the show
        // runnable, the reward listener and the full-screen callback all read them from it.
        showResult.activity = adNetworkShowParams.getActivity();
        showResult.showParams = adNetworkShowParams;
        // The runnable gets the adapter and the prepared result.
        MainThreadExecutor.post(new ActionRunnable(25, this, showResult));
    }
}
