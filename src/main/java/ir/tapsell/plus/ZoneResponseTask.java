/*
 * Handles an ad network's successful load for a zone, choosing a handler by mode: 0 takes the
 * waterfall path and any other value takes the plain zone path. Both handlers first store the
 * loaded ad in the owning AdNetworkBase's zoneAds under zoneKey, replacing any earlier ad for that
 * key. Both read the WaterfallCallback carried by the request parameters. The waterfall path then
 * records the response, posts a ShowTask and clears the zone's pending entry; the zone path only
 * posts a ZoneNoticeTask.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import java.util.HashMap;

public final class ZoneResponseTask implements Runnable {
    public final int mode;
    public final StateHolder manager;
    public final String zoneKey;
    public final GeneralAdRequestParams requestParams;
    public final LoadedAd callback;

    public ZoneResponseTask(StateHolder state, String zoneKey, GeneralAdRequestParams generalAdRequestParams, LoadedAd loadedAd, int mode) {
        this.mode = mode;
        this.manager = state;
        this.zoneKey = zoneKey;
        this.requestParams = generalAdRequestParams;
        this.callback = loadedAd;
    }

    private void handleWaterfallResponse() {
        // getClass() here only forces an early NullPointerException if manager is null.
        this.manager.getClass();
        GeneralAdRequestParams params = this.requestParams;
        String adNetworkZoneId = params.getAdNetworkZoneId();
        NetworksCallback listener = params.getAdNetworksCallback();
        HashMap zoneAds = ((AdNetworkBase) this.manager.owner).zoneAds;
        zoneAds.put(this.zoneKey, this.callback);
        // The cast assumes the callback is a WaterfallCallback; any other NetworksCallback would
        // throw ClassCastException.
        WaterfallCallback networksCallback = (WaterfallCallback) listener;
        Activity activity = networksCallback.activity;
        WaterfallShowLauncher waterfallShowLauncher = networksCallback.requester;
        waterfallShowLauncher.getClass();
        // Passes both the local zone key and the network's zone id to recordResponse before the
        // ShowTask is posted.
        WaterfallShowLauncher.recordResponse(this.zoneKey, adNetworkZoneId);
        AdRequestParameters adRequestParams = networksCallback.requestParameters;
        MainThreadExecutor.post(new ShowTask(5, waterfallShowLauncher, adRequestParams));
        waterfallShowLauncher.pending.remove(adRequestParams.getZoneId());
    }

    private void handleZoneResponse() {
        this.manager.getClass();
        GeneralAdRequestParams params = this.requestParams;
        String adNetworkZoneId = params.getAdNetworkZoneId();
        NetworksCallback listener = params.getAdNetworksCallback();
        HashMap zoneAds = ((AdNetworkBase) this.manager.owner).zoneAds;
        zoneAds.put(this.zoneKey, this.callback);
        WaterfallCallback networksCallback = (WaterfallCallback) listener;
        networksCallback.requester.getClass();
        MainThreadExecutor.post(new ZoneNoticeTask(networksCallback.requestParameters, adNetworkZoneId, 1));
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.handleWaterfallResponse();
                break;
            default:
                this.handleZoneResponse();
                break;
        }
    }
}
