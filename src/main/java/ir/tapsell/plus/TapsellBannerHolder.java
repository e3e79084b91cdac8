/*
 * LoadedAd wrapper for a TapsellBannerView; TapsellStandardBannerAdapter creates it when the
 * view's loadAd callback fires.
 */
package ir.tapsell.plus;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

/**
 * A loaded Tapsell standard banner: its view.
 */
public final class TapsellBannerHolder extends LoadedAd {
    public final TapsellBannerView bannerView;

    public TapsellBannerHolder(TapsellBannerView bannerView) {
        this.bannerView = bannerView;
    }
}
