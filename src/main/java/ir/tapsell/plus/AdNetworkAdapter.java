/*
 * requestAd here only records the state, and showAd does nothing. The result methods route
 * outcomes in two ways: loads and load errors are posted to the main thread, while show events go
 * straight to the show's listener on the thread that calls them.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Base of the ad network adapters (one per network and ad type). The waterfall calls requestAd
 * and showAd; an adapter overriding them calls super first, then reports the load with
 * onAdLoaded or onError and the show with the deliver methods, each with the request or show it
 * belongs to, since requests and shows of one adapter may overlap. state's owner is the network,
 * the same for every request.
 */
public class AdNetworkAdapter {
    /**
     * Set by requestAd and read by onAdLoaded, so requestAd must run before any load is reported.
     */
    public StateHolder state;

    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        this.state = state;
    }

    public void showAd(AdNetworkShowParams adNetworkShowParams) {
    }

    public void onAdLoaded(GeneralAdRequestParams requestParams, LoadedAd loadedAd) {
        // Hands the loaded ad to a ZoneResponseTask keyed by the request's zone local id, using
        // the latest state; it runs later on the main thread.
        MainThreadExecutor.post(new ZoneResponseTask(state, requestParams.getZoneLocalId(), requestParams, loadedAd, 0));
    }

    public void onError(GeneralAdRequestParams requestParams, AdNetworkError adNetworkError) {
        // ActionRunnable's default case hands the error to the request's networks callback.
        MainThreadExecutor.post(new ActionRunnable(29, requestParams, adNetworkError));
    }

    public void deliverShown(AdNetworkShowParams showParams) {
        showParams.getAdShowListener().onOpened(showParams.getAdModel());
    }

    public void deliverRewarded(AdNetworkShowParams showParams) {
        showParams.getAdShowListener().onRewarded(showParams.getAdModel());
    }

    public void deliverClosed(AdNetworkShowParams showParams) {
        showParams.getAdShowListener().onClosed(showParams.getAdModel());
    }

    /**
     * The error model pairs the ad model's response id and zone id with the network's message; the
     * network and its zone id are not carried on.
     */
    public void deliverError(AdNetworkShowParams showParams, AdNetworkError adNetworkError) {
        TapsellPlusAdModel adModel = showParams.getAdModel();
        showParams.getAdShowListener().onError(new TapsellPlusErrorModel(adModel.getResponseId(), adModel.getZoneId(), adNetworkError.getErrorMessage()));
    }
}
