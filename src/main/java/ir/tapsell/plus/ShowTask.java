/*
 * Lets WaterfallShowLauncher.deliverResponse be posted and run later. recordResponse must have set
 * the zone's delivered step before run, because deliverResponse reads it without a check.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

/**
 * Hands a zone's ready ad to its request's callback (mode 5, the only one used).
 */
public final class ShowTask implements Runnable {
    public final WaterfallShowLauncher launcher;
    public final AdRequestParameters requestParameters;

    public ShowTask(int mode, WaterfallShowLauncher launcher, AdRequestParameters requestParameters) {
        this.launcher = launcher;
        this.requestParameters = requestParameters;
    }

    @Override
    public void run() {
        launcher.deliverResponse(requestParameters);
    }
}
