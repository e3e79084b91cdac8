/*
 * Runs one of two steps of an ad request, picked by which constructor built it. The (parameters,
 * activity) form debounces the request per zone through the shared SdkState.debouncer. The delayed
 * task it schedules is the (activity, parameters) form, which checks the zone's cached waterfall
 * state and then shows, waits or issues a new request. So a request passes through scheduleRequest
 * once and reaches requestWaterfall at most once.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;

import ir.tapsell.plus.model.ParameterResult;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;

import java.util.HashMap;

public final class AdRequestTask implements Runnable {
    /**
     * 0 selects scheduleRequest and any other value selects requestWaterfall; only the order of
     * the constructor arguments sets it.
     */
    public final int mode;
    public final Activity activity;
    public final AdRequestParameters requestParams;

    public AdRequestTask(AdRequestParameters adRequestParameters, Activity activity) {
        this.mode = 0;
        this.requestParams = adRequestParameters;
        this.activity = activity;
    }

    public AdRequestTask(Activity activity, AdRequestParameters adRequestParameters) {
        this.mode = 1;
        this.activity = activity;
        this.requestParams = adRequestParameters;
    }

    // Delays the request per zone; a newer request for the same zone replaces the pending one.
    private void scheduleRequest() {
        // Before the SDK is initialized, the request is turned away with a notice and nothing is
        // queued.
        if (!SdkState.initialized) {
            MainThreadExecutor.post(new RequestNoticeTask(requestParams, 0));
            return;
        }
        ParameterResult result = requestParams.checkRequestParameter();
        if (!result.hasError()) {
            // The debouncer is created lazily on the first valid request and then shared by every
            // later one.
            if (SdkState.debouncer == null) {
                SdkState.debouncer = new Debouncer();
            }
            Debouncer debouncer = SdkState.debouncer;
            String zoneId = requestParams.getZoneId();
            AdRequestTask task = new AdRequestTask(activity, requestParams);
            HashMap pendingTasks = debouncer.pendingTasks;
            Handler handler = debouncer.handler;
            // Example: two requests for zone "z" arrive within delayMillis. The first one's
            // runnable is removed and a notice is posted, so only the second runs.
            if (pendingTasks.containsKey(zoneId)) {
                handler.removeCallbacks((Runnable) pendingTasks.get(zoneId));
                MainThreadExecutor.post(new RequestNoticeTask(requestParams, 1));
            }
            DispatchRunnable dispatch = new DispatchRunnable(debouncer, 11, task, zoneId);
            pendingTasks.put(zoneId, dispatch);
            handler.postDelayed(dispatch, debouncer.delayMillis);
            return;
        }
        // Invalid parameters are reported through ActionRunnable, and nothing is scheduled.
        MainThreadExecutor.post(new ActionRunnable(17, requestParams, result));
    }

    private void requestWaterfall() {
        TrackerFinder tracker;
        RequestStateEnum requestStateEnum;
        WaterfallShowLauncher waterfallShowLauncher = new WaterfallShowLauncher(1);
        Logger.log(3, Logger.formatTag("WaterfallManager"), "request() Called.", null);
        ZoneCache waterfallSelectorClient = ZoneCache.getInstance();
        AdRequestParameters params = requestParams;
        String zoneId = params.getZoneLocalId();
        // A zone that is missing from the cache, or mapped to null, counts as UNKNOWN and so
        // triggers a fresh request.
        if (((HashMap) waterfallSelectorClient.zones).containsKey(zoneId)) {
            tracker = ZoneCache.getTrackerFinder();
            ZoneEntry waterfall = waterfallSelectorClient.getZone(zoneId);
            tracker.getClass();
            if (waterfall != null) {
                requestStateEnum = waterfall.state;
            } else {
                requestStateEnum = RequestStateEnum.UNKNOWN;
            }
        } else {
            requestStateEnum = RequestStateEnum.UNKNOWN;
        }
        switch (requestStateEnum) {
            case IS_READY:
            case DELIVERED:
                // A ready or delivered ad is reported through a posted ShowTask instead of being
                // requested again.
                MainThreadExecutor.post(new ShowTask(5, waterfallShowLauncher, params));
                return;
            // While a request is in flight, this call is dropped, not retried later.
            case IN_REQUEST:
                Logger.log(5, Logger.formatTag("WaterfallManager"), "Previous Request is Still Trying ...", null);
                return;
            case UNKNOWN:
            case SEND_REQUEST:
            case FINISHED:
                waterfallShowLauncher.request(activity, params);
                return;
            default:
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.scheduleRequest();
                break;
            default:
                this.requestWaterfall();
                break;
        }
    }
}
