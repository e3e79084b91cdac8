/*
 * App-side show call for a native ad: the listener and response id go to ShowParameter, which
 * validates them, and the AdHolder is kept for the adapter step.
 */
package ir.tapsell.plus.model.show;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.SdkPlatform;

/**
 * A native show; the holder is null when the app draws the ad itself (Flutter).
 */
public class NativeAdShowParameter extends ShowParameter {
    private final AdHolder adHolder;

    public NativeAdShowParameter(AdShowListener adShowListener, String zoneLocalId, AdTypeEnum adType,
                                 SdkPlatform sdkPlatform, AdHolder adHolder) {
        super(adShowListener, zoneLocalId, adType, sdkPlatform);
        // checkShowParameters does not look at the holder, so a null one passes validation.
        this.adHolder = adHolder;
    }

    public AdHolder getAdHolder() {
        return adHolder;
    }
}
