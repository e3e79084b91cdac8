/*
 * Show arguments for a standard banner at the adapter: the base fields plus the ViewGroup the
 * banner view is placed into, fixed at construction.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.LoadedAd;
import ir.tapsell.plus.model.TapsellPlusAdModel;

public class AdNetworkStandardShowParams extends AdNetworkShowParams {
    private final ViewGroup adContainer;

    public AdNetworkStandardShowParams(Activity activity, String adNetworkZoneId, LoadedAd adResponse,
                                       AdShowListener adShowListener, TapsellPlusAdModel adModel, ViewGroup adContainer) {
        super(activity, adNetworkZoneId, adResponse, adShowListener, adModel);
        // Kept as given; this class does not check that the container is non-null.
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
