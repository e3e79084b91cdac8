/*
 * Keeps a TapsellNativeBanner and, on demand, copies its id, texts and image URLs into a
 * TapsellNativeAdModel wrapped in a TapsellPlusNativeAdModel.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusNativeAdModel;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;

/**
 * A loaded Tapsell native ad; the app gets its texts and images to draw it.
 */
public final class TapsellNativeAdResponse extends LoadedAd {
    public final TapsellNativeBanner nativeBanner;

    public TapsellNativeAdResponse(TapsellNativeBanner nativeBanner) {
        this.nativeBanner = nativeBanner;
    }

    @Override
    public TapsellPlusAdModel toAdModel(String responseId, String zoneId, String adNetworkZoneId) {
        // Only the response id, the zone id and the banner's fields go into the model. In
        // WaterfallShowLauncher, responseId is the zone local id that serves as the cache key.
        return new TapsellPlusNativeAdModel(responseId, zoneId, new TapsellNativeAdModel(nativeBanner.adId, nativeBanner.title,
                nativeBanner.description, nativeBanner.callToActionText, nativeBanner.iconUrl,
                nativeBanner.portraitStaticImageUrl, nativeBanner.landscapeStaticImageUrl));
    }
}
