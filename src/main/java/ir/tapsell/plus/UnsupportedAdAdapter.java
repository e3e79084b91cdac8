/*
 * Keeps the network it answers for. On requestAd it runs the base handling, then posts the failure
 * work to the main thread through MainThreadExecutor.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Serves an ad type a network has no adapter for: every request fails.
 */
public final class UnsupportedAdAdapter extends AdNetworkAdapter {
    public final AdNetworkEnum adNetwork;

    public UnsupportedAdAdapter(AdNetworkEnum adNetwork) {
        this.adNetwork = adNetwork;
    }

    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        super.requestAd(generalAdRequestParams, state);
        MainThreadExecutor.post(new ActionRunnable(28, this, generalAdRequestParams));
    }
}
