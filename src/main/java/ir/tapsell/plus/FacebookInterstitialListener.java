/*
 * Listens to Audience Network interstitial events and logs the placement id when an ad loads.
 */
package ir.tapsell.plus;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    @Override
    public void onAdLoaded(Ad ad) {
        Logger.logInfo("FacebookInterstitial", "onAdLoaded " + ad.getPlacementId());
    }
}
