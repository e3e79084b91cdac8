/*
 * Holds a loaded AdMob ad and what its show needs. The load callbacks create it and set the ad;
 * showAd adds the show params, and the activity for rewarded ads. Callbacks attached at load time
 * read these back later.
 */
package ir.tapsell.plus;

import android.app.Activity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ir.tapsell.plus.model.AdMobNativeAdModel;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * A loaded AdMob ad: one of the four ad objects is set, by ad type. showParams is the show of an
 * interstitial or rewarded ad, and activity the one a rewarded ad is shown on.
 */
public final class AdNetworkShowResult extends LoadedAd {
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public NativeAd nativeAd;
    public AdView adView;
    public Activity activity;
    public AdNetworkShowParams showParams;

    @Override
    public TapsellPlusAdModel toAdModel(String responseId, String zoneId, String adNetworkZoneId) {
        // Only native ads get the AdMob native model; banners, interstitials and rewarded ads take
        // LoadedAd's model.
        if (nativeAd != null) {
            return new AdMobNativeAdModel(responseId, zoneId, adNetworkZoneId);
        }
        return super.toAdModel(responseId, zoneId, adNetworkZoneId);
    }
}
