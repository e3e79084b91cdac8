/*
 * Runnable that reports a not-initialized error to a show's listener. The error carries the show's
 * zone local id, so the listener can tell which show failed.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.show.ShowParameter;

/**
 * Tells a show's listener that the SDK is not initialized (mode 0, the only one used).
 */
public final class ShowErrorTask implements Runnable {
    public final ShowParameter showParameter;

    public ShowErrorTask(ShowParameter showParameter, int mode) {
        this.showParameter = showParameter;
    }

    @Override
    public void run() {
        showParameter.getAdShowListener().onError(new TapsellPlusErrorModel(showParameter.getZoneLocalId(), "Unknown Zone Id", "The SDK is not initialized. Call initialize first."));
    }
}
