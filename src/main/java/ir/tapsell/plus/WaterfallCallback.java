/*
 * Ties one waterfall request to its activity and launcher. WaterfallShowLauncher passes it to
 * every network it tries. Each network error is logged and sent back to requestNext with its
 * message, which becomes the request's error if no network is left.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.request.AdRequestParameters;

/**
 * The networks callback of one waterfall request: a failed step moves on to the next network.
 */
public final class WaterfallCallback implements NetworksCallback {
    public final Activity activity;
    public final WaterfallShowLauncher requester;
    public final AdRequestParameters requestParameters;

    public WaterfallCallback(Activity activity, WaterfallShowLauncher requester, AdRequestParameters requestParameters) {
        this.activity = activity;
        this.requester = requester;
        this.requestParameters = requestParameters;
    }

    @Override
    public void onError(AdNetworkError adNetworkError) {
        Logger.log(3, Logger.formatTag("WaterfallManager"), adNetworkError.getAdNetwork() + ": " + adNetworkError.getErrorMessage(), null);
        requester.requestNext(this, adNetworkError.getErrorMessage());
    }
}
