/*
 * Picks adapters for the Tapsell and AdMob networks. Each of the four ad types maps to the AdMob
 * adapter when the network is AD_MOB and to the Tapsell one otherwise.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;

/**
 * The Tapsell network (built with a context) and AdMob (built bare, then named AD_MOB).
 */
public class BasicAdNetwork extends AdNetworkBase {
    /**
     * Leaves the network unset, so it must be set before the first getAdapter: adapters are cached
     * by type, and a null network picks the Tapsell adapters.
     */
    public BasicAdNetwork() {
    }

    public BasicAdNetwork(ContextWrapper contextWrapper) {
        setAdNetwork(AdNetworkEnum.TAPSELL);
    }

    @Override
    protected AdNetworkAdapter createAdapter(AdTypeEnum adType) {
        boolean adMob = adNetwork == AdNetworkEnum.AD_MOB;
        switch (adType) {
            case STANDARD_BANNER:
                return adMob ? new AdMobBannerAdapter() : new TapsellStandardBannerAdapter();
            case NATIVE_BANNER:
                return adMob ? new AdMobNativeAdapter() : new TapsellNativeAdapter();
            case INTERSTITIAL:
                return adMob ? new AdMobInterstitialAdapter() : new TapsellInterstitialAdapter();
            case REWARDED_VIDEO:
                return adMob ? new AdMobRewardedAdapter() : new TapsellRewardedAdapter();
            // Any other type gets the base class's UnsupportedAdAdapter.
            default:
                return super.createAdapter(adType);
        }
    }
}
