/*
 * Turns a failed AdMob load into an AdNetworkError with the request's network zone id and the
 * SDK's message. It passes that error to the adapter's onError with the request it was built for,
 * so the error reaches that request and no other.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * A failed AdMob load goes to the adapter as an error. kind 0 is a native load, the only one.
 */
public final class AdMobAdListener extends AdListener {
    private final AdNetworkAdapter adapter;
    private final GeneralAdRequestParams requestParams;

    public AdMobAdListener(int kind, AdNetworkAdapter adapter, GeneralAdRequestParams requestParams) {
        this.adapter = adapter;
        this.requestParams = requestParams;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adapter.onError(requestParams, new AdNetworkError(requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getMessage()));
    }
}
