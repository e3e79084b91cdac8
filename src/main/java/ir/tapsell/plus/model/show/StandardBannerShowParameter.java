/*
 * App-side show call for a standard banner: ShowParameter holds and validates the listener and
 * response id, and this class adds the container the banner is shown in.
 */
package ir.tapsell.plus.model.show;

import android.view.ViewGroup;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.SdkPlatform;

public class StandardBannerShowParameter extends ShowParameter {
    private final ViewGroup adContainer;

    public StandardBannerShowParameter(AdShowListener adShowListener, String zoneLocalId, AdTypeEnum adType,
                                       SdkPlatform sdkPlatform, ViewGroup adContainer) {
        super(adShowListener, zoneLocalId, adType, sdkPlatform);
        // checkShowParameters does not look at the container, so a null one passes validation.
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
