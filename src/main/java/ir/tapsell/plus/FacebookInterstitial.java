/*
 * Interstitial adapter for the com.facebook.ads SDK. requestAd runs the base request step first.
 * It then builds an InterstitialAd for the activity and the network's zone id, attaches
 * FacebookInterstitialListener and starts loading; load results arrive only through that listener.
 * showAd runs the base show step and then checks the ad response.
 */
package ir.tapsell.plus;

import com.facebook.ads.InterstitialAd;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class FacebookInterstitial extends InterstitialBase {
    private static final String TAG = "FacebookInterstitial";

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        super.requestAd(generalAdRequestParams, state);
        Logger.logInfo(TAG, "requestInterstitial");
        InterstitialAd ad = new InterstitialAd(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId());
        ad.setAdListener(new FacebookInterstitialListener());
        ad.loadAd();
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        Logger.logInfo(TAG, "show");
        ResponseChecks.check(adNetworkShowParams.getAdResponse());
        throw null;
    }

    public FacebookInterstitial(int variant) {
        super(variant);
    }
}
