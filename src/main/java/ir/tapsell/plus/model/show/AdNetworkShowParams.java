/*
 * Base bundle handed to an adapter when a loaded ad is shown: the Activity to show in, the
 * network's zone id and the LoadedAd from the earlier load. It also holds the listener and
 * TapsellPlusAdModel that show events are reported with. Subclasses add the container or holder a
 * format needs, and every field is final and set once.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.LoadedAd;
import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * What an adapter gets to show a loaded ad: the ad itself, and the listener and model its show
 * events are reported with.
 */
public class AdNetworkShowParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final LoadedAd adResponse;
    private final AdShowListener adShowListener;
    private final TapsellPlusAdModel adModel;

    /**
     * Nothing is checked here; the adapter receives each argument, null included, exactly as
     * passed.
     */
    public AdNetworkShowParams(Activity activity, String adNetworkZoneId, LoadedAd adResponse,
                               AdShowListener adShowListener, TapsellPlusAdModel adModel) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adResponse = adResponse;
        this.adShowListener = adShowListener;
        this.adModel = adModel;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public LoadedAd getAdResponse() {
        return adResponse;
    }

    public AdShowListener getAdShowListener() {
        return adShowListener;
    }

    public TapsellPlusAdModel getAdModel() {
        return adModel;
    }
}
