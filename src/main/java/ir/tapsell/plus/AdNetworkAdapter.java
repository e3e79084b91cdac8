package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Base of the ad network adapters (one per network and ad type). The waterfall calls requestAd
 * and showAd; an adapter overriding them calls super first, then reports the load with
 * onAdLoaded or onError and the show with the deliver methods.
 */
public class AdNetworkAdapter {
    public GeneralAdRequestParams requestParams;
    public StateHolder state;
    public AdNetworkShowParams showParams;

    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        this.requestParams = generalAdRequestParams;
        this.state = state;
    }

    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        this.showParams = adNetworkShowParams;
    }

    public void onAdLoaded(LoadedAd loadedAd) {
        MainThreadExecutor.post(new ZoneResponseTask(state, requestParams.getZoneLocalId(), requestParams, loadedAd, 0));
    }

    public void onError(AdNetworkError adNetworkError) {
        // ActionRunnable's default case hands the error to the request's networks callback.
        MainThreadExecutor.post(new ActionRunnable(29, requestParams, adNetworkError));
    }

    public void deliverShown() {
        showParams.getAdShowListener().onOpened(showParams.getAdModel());
    }

    public void deliverRewarded() {
        showParams.getAdShowListener().onRewarded(showParams.getAdModel());
    }

    public void deliverClosed() {
        showParams.getAdShowListener().onClosed(showParams.getAdModel());
    }

    public void deliverError(AdNetworkError adNetworkError) {
        TapsellPlusAdModel adModel = showParams.getAdModel();
        showParams.getAdShowListener().onError(new TapsellPlusErrorModel(adModel.getResponseId(), adModel.getZoneId(), adNetworkError.getErrorMessage()));
    }
}
