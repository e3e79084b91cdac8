/*
 * Runnable that writes one log line under the WaterfallManager tag naming the ad network zone and
 * the request's server zone id. It changes no state, so posting it serves only logging.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

/**
 * Logs that one ad network zone has loaded an ad outside a waterfall.
 */
public final class ZoneNoticeTask implements Runnable {
    public final AdRequestParameters requestParameters;
    public final String adNetworkZoneId;

    public ZoneNoticeTask(AdRequestParameters requestParameters, String adNetworkZoneId, int mode) {
        this.requestParameters = requestParameters;
        this.adNetworkZoneId = adNetworkZoneId;
    }

    @Override
    public void run() {
        Logger.log(3, Logger.formatTag("WaterfallManager"), "Ad network zone " + adNetworkZoneId + " loaded for zone " + requestParameters.getZoneId(), null);
    }
}
