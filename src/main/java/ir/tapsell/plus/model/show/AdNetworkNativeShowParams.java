/*
 * Show arguments for a native ad at the adapter: the base carries the loaded ad, listener and
 * model, and this class adds the AdHolder the ad is drawn into.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.LoadedAd;
import ir.tapsell.plus.model.TapsellPlusAdModel;

public class AdNetworkNativeShowParams extends AdNetworkShowParams {
    private final AdHolder adHolder;

    public AdNetworkNativeShowParams(Activity activity, String adNetworkZoneId, LoadedAd adResponse,
                                     AdShowListener adShowListener, TapsellPlusAdModel adModel, AdHolder adHolder) {
        super(activity, adNetworkZoneId, adResponse, adShowListener, adModel);
        // Stored as given, so a null holder is kept; how a null is handled is left to the adapter.
        this.adHolder = adHolder;
    }

    public AdHolder getAdHolder() {
        return adHolder;
    }
}
