/*
 * Preloads an AppLovin incentivized interstitial, with the load outcome going to the given
 * listener.
 */
package ir.tapsell.plus;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class AppLovinInterstitialHelper {
    public static void loadAd(AppLovinIncentivizedInterstitial interstitial, AppLovinAdLoadListener listener) {
        interstitial.preload(listener);
    }
}
