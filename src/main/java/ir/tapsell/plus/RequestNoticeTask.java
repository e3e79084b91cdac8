/*
 * Runnable that reports on a request that will not go ahead, in the way its mode selects.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

/**
 * Mode 0: the request came before initialization and will not run, so its callback gets an error.
 * Mode 1: a newer request for the zone replaced a pending one; only logged.
 */
public final class RequestNoticeTask implements Runnable {
    public final AdRequestParameters requestParameters;
    public final int mode;

    public RequestNoticeTask(AdRequestParameters requestParameters, int mode) {
        this.requestParameters = requestParameters;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 takes the logging branch, not only 1.
        if (mode == 0) {
            // The callback is read from the parameters at run time, so it must be set by then.
            requestParameters.getAdRequestCallback().error("The SDK is not initialized. Call initialize first.");
        } else {
            // Priority 5 is Log.WARN, so this shows only in debug mode with logLevel at WARN or
            // lower.
            Logger.log(5, Logger.formatTag("WaterfallManager"), "A newer request replaced the pending one of zone " + requestParameters.getZoneId(), null);
        }
    }
}
