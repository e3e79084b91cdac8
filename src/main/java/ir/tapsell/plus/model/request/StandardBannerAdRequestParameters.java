/*
 * App-side request for a standard banner: the common request fields and validation come from
 * AdRequestParameters, and the banner type the app picked is kept for the adapter call.
 */
package ir.tapsell.plus.model.request;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.SdkPlatform;

public class StandardBannerAdRequestParameters extends AdRequestParameters {
    private final TapsellPlusBannerType tapsellPlusBannerType;

    public StandardBannerAdRequestParameters(AdRequestCallback adRequestCallback, String zoneId, AdTypeEnum adType,
                                             SdkPlatform sdkPlatform, TapsellPlusBannerType tapsellPlusBannerType) {
        // Uses the four-argument super constructor, so the network zone id is always null and
        // requests of this class never resume a waterfall step.
        super(adRequestCallback, zoneId, adType, sdkPlatform);
        this.tapsellPlusBannerType = tapsellPlusBannerType;
    }

    public TapsellPlusBannerType getTapsellPlusBannerType() {
        return tapsellPlusBannerType;
    }
}
