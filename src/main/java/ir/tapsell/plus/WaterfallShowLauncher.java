/*
 * Runs a zone's ad from request to show. request stores a new ZoneEntry in ZoneCache under the
 * zone local id and calls requestNext. requestNext walks the trackers from nextStep and asks the
 * first initialized network, passing a WaterfallCallback whose errors come back into requestNext.
 * After a load, recordResponse marks the delivering step and deliverResponse hands that network's
 * stored ad to the callback; launch later finds the same ad by the local id. sendFailedReport
 * resumes a walk, while the other report methods only call AdServer.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.model.show.NativeAdShowParameter;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.model.show.StandardBannerShowParameter;
import ir.tapsell.plus.server.AdServer;

import java.util.HashMap;

/**
 * Runs zone waterfalls: asks the zone's ad networks in the ad server's order until one loads an
 * ad, shows a loaded ad, and sends the AdMob native reports to the ad server.
 */
public final class WaterfallShowLauncher {
    // Zone id -> the request whose waterfall is running.
    public final HashMap pending = new HashMap();

    public WaterfallShowLauncher(int variant) {
    }

    public void request(Activity activity, AdRequestParameters requestParameters) {
        String zoneId = requestParameters.getZoneId();
        // Replacing the entry for this local id restarts the waterfall at step 0 in SEND_REQUEST
        // and drops any earlier delivered step.
        ZoneCache.getInstance().zones.put(requestParameters.getZoneLocalId(),
                new ZoneEntry(zoneId, requestParameters.getAdType(), AdServer.getWaterfall(zoneId)));
        pending.put(zoneId, requestParameters);
        // This message reaches the callback only for an empty waterfall, because any skipped
        // network overwrites it and any asked network returns early.
        requestNext(new WaterfallCallback(activity, this, requestParameters), "No ad network serves this zone");
    }

    /**
     * Asks the waterfall's next initialized network; when none is left the request fails with
     * the last error.
     */
    public void requestNext(WaterfallCallback callback, String lastError) {
        AdRequestParameters params = callback.requestParameters;
        // The entry must already exist, since request or sendFailedReport puts or finds it first;
        // a missing entry throws at the loop.
        ZoneEntry zoneEntry = ZoneCache.getInstance().getZone(params.getZoneLocalId());
        // Trace for waterfall [A, B] with A not initialized: step 0 sets lastError to "A is not
        // initialized", and step 1 asks B, leaves nextStep at 2 and returns. If B fails, its
        // callback re-enters, 2 < 2 ends the loop and the callback gets B's message.
        while (zoneEntry.nextStep < zoneEntry.trackers.size()) {
            // nextStep moves on before the network is asked, so an error callback resumes at the
            // following step instead of retrying this one.
            ZoneModel zoneModel = ((ZoneModelTracker) zoneEntry.trackers.get(zoneEntry.nextStep++)).zoneModel;
            AdNetworkBase network = SdkState.getNetworkManager().getAdNetwork(zoneModel.getName());
            if (network == null) {
                lastError = zoneModel.getName() + " is not initialized";
                continue;
            }
            zoneEntry.state = RequestStateEnum.IN_REQUEST;
            // Banner requests keep their banner type for sizing; both kinds of params carry the
            // callback so errors loop back here.
            GeneralAdRequestParams networkParams = params instanceof StandardBannerAdRequestParameters
                    ? new StandardBannerAdRequestParams(callback.activity, params.getZoneLocalId(), zoneModel.getZoneId(), callback,
                            ((StandardBannerAdRequestParameters) params).getTapsellPlusBannerType())
                    : new GeneralAdRequestParams(callback.activity, params.getZoneLocalId(), zoneModel.getZoneId(), callback);
            network.requestAd(params.getAdType(), networkParams);
            return;
        }
        // Every step is spent: the zone is marked done so its next request starts over, and the
        // request leaves pending before the error goes out.
        zoneEntry.state = RequestStateEnum.FINISHED;
        pending.remove(params.getZoneId());
        params.getAdRequestCallback().error(lastError);
    }

    /**
     * A network has loaded the zone's ad.
     */
    public static void recordResponse(String zoneId, String adNetworkZoneId) {
        // zoneId is the ZoneCache key, the zone local id. adNetworkZoneId must name one of the
        // waterfall's steps, because the lookup result is used without a null check.
        ZoneEntry zoneEntry = ZoneCache.getInstance().getZone(zoneId);
        zoneEntry.delivered = TrackerFinder.findTracker(zoneEntry, adNetworkZoneId).zoneModel;
        zoneEntry.state = RequestStateEnum.IS_READY;
    }

    /**
     * Hands the zone's ready ad to the request's callback; its response id is the zone's key.
     */
    public void deliverResponse(AdRequestParameters requestParameters) {
        String zoneId = requestParameters.getZoneLocalId();
        ZoneEntry zoneEntry = ZoneCache.getInstance().getZone(zoneId);
        ZoneModel zoneModel = zoneEntry.delivered;
        // The ad is read from the delivering network's zoneAds under the same local id; delivered
        // must already be set, or this line throws.
        LoadedAd loadedAd = (LoadedAd) SdkState.getNetworkManager().getAdNetwork(zoneModel.getName()).zoneAds.get(zoneId);
        zoneEntry.state = RequestStateEnum.DELIVERED;
        // The model's response id is the local id, so local id "z1" for server zone "123" yields
        // response id "z1", which the app passes back to launch.
        requestParameters.getAdRequestCallback().response(loadedAd.toAdModel(zoneId, zoneEntry.zoneId, zoneModel.getZoneId()));
    }

    /**
     * Shows the ad kept under the show's response id; an unknown id gets onError.
     */
    public void launch(Activity activity, ShowParameter showParameter) {
        String responseId = showParameter.getZoneLocalId();
        ZoneModel zoneModel = ZoneCache.getInstance().getZoneModel(responseId);
        AdNetworkBase network = zoneModel == null ? null : SdkState.getNetworkManager().getAdNetwork(zoneModel.getName());
        LoadedAd loadedAd = network == null ? null : (LoadedAd) network.zoneAds.get(responseId);
        AdShowListener listener = showParameter.getAdShowListener();
        if (loadedAd == null) {
            listener.onError(new TapsellPlusErrorModel(responseId, "Unknown Zone Id", "No ad is ready for this response id"));
            return;
        }
        ZoneEntry zoneEntry = ZoneCache.getInstance().getZone(responseId);
        ZoneModelTracker tracker = TrackerFinder.findTracker(zoneEntry, zoneModel.getZoneId());
        tracker.setHasTriedToShow(true);
        tracker.setShowTimestamp(System.currentTimeMillis());
        // A shown ad is used up: the zone's next request runs the waterfall again.
        zoneEntry.state = RequestStateEnum.FINISHED;
        TapsellPlusAdModel adModel = loadedAd.toAdModel(responseId, zoneEntry.zoneId, zoneModel.getZoneId());
        AdNetworkShowParams showParams;
        if (showParameter instanceof StandardBannerShowParameter) {
            showParams = new AdNetworkStandardShowParams(activity, zoneModel.getZoneId(), loadedAd, listener, adModel,
                    ((StandardBannerShowParameter) showParameter).getAdContainer());
        } else if (showParameter instanceof NativeAdShowParameter) {
            showParams = new AdNetworkNativeShowParams(activity, zoneModel.getZoneId(), loadedAd, listener, adModel,
                    ((NativeAdShowParameter) showParameter).getAdHolder());
        } else {
            showParams = new AdNetworkShowParams(activity, zoneModel.getZoneId(), loadedAd, listener, adModel);
        }
        // The adapter comes from the ad type stored at request time, so the show parameter's class
        // must match that type for the adapter's casts to hold.
        network.getAdapter(zoneEntry.adType).showAd(showParams);
    }

    public static void sendWinReport(String zoneId, String adNetworkZoneId) {
        AdServer.report("win", zoneId, adNetworkZoneId);
    }

    /**
     * After a win the app holds the zone's ad, so the zone's next request runs the waterfall again.
     */
    public static void completeWin(String zoneId) {
        ZoneEntry zoneEntry = ZoneCache.getInstance().getZone(zoneId);
        if (zoneEntry != null) {
            zoneEntry.state = RequestStateEnum.FINISHED;
        }
    }

    public static void sendSuccessReport(String zoneId, String adNetworkZoneId) {
        AdServer.report("success", zoneId, adNetworkZoneId);
    }

    /**
     * The app could not show a network's ad: reports it, then goes on with the zone's waterfall
     * after that network, answering the request's callback.
     */
    public void sendFailedReport(AdRequestParameters requestParameters, Activity activity, AdNetworkError adNetworkError) {
        AdServer.report("failed", requestParameters.getZoneId(), requestParameters.getAdNetworkZoneId(), adNetworkError.getErrorMessage());
        ZoneEntry zoneEntry = ZoneCache.getInstance().getZone(requestParameters.getZoneLocalId());
        if (zoneEntry == null) {
            requestParameters.getAdRequestCallback().error(adNetworkError.getErrorMessage());
            return;
        }
        // Failure at step 1 of [A, B, C] sets nextStep to 2, so C is asked next. If the id matches
        // no step, the lookup gives null, indexOf returns -1 and the walk restarts at step 0.
        zoneEntry.nextStep = zoneEntry.trackers.indexOf(TrackerFinder.findTracker(zoneEntry, requestParameters.getAdNetworkZoneId())) + 1;
        // The request is registered again because requestNext removes it once the waterfall ends.
        pending.put(requestParameters.getZoneId(), requestParameters);
        requestNext(new WaterfallCallback(activity, this, requestParameters), adNetworkError.getErrorMessage());
    }
}
