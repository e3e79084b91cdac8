/*
 * Asks AppLovin's ad service for the next ad of the request's network zone id; the listener gets
 * the loaded ad or the failure.
 */
package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class AppLovinAdRequester {
    public static void requestAd(AppLovinSdk appLovinSdk, GeneralAdRequestParams generalAdRequestParams, AppLovinAdLoadListener listener) {
        appLovinSdk.getAdService().loadNextAdForZoneId(generalAdRequestParams.getAdNetworkZoneId(), listener);
    }
}
