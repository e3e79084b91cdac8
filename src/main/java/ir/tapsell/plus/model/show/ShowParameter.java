/*
 * Base of the app's show calls: it holds the listener and response id, and checkShowParameters
 * validates both before a show goes ahead. Subclasses add the view target a format needs.
 */
package ir.tapsell.plus.model.show;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ParameterResult;
import ir.tapsell.plus.model.SdkPlatform;

/**
 * An app's show call. The id it carries is the response id of the ad to show, which is the key
 * of the zone's waterfall.
 */
public class ShowParameter {
    private final AdShowListener adShowListener;
    private final String zoneLocalId;

    public ShowParameter(AdShowListener adShowListener, String zoneLocalId, AdTypeEnum adType, SdkPlatform sdkPlatform) {
        this.adShowListener = adShowListener;
        this.zoneLocalId = zoneLocalId;
    }

    public AdShowListener getAdShowListener() {
        return adShowListener;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    /**
     * Tests the id before the listener, so a call missing both reports only "Response Id is not
     * valid"; a null and an empty id both fail. A passing check returns a result with a null
     * message.
     */
    public ParameterResult checkShowParameters() {
        if (zoneLocalId == null || zoneLocalId.isEmpty()) {
            return new ParameterResult("Response Id is not valid");
        }
        if (adShowListener == null) {
            return new ParameterResult("Ad show listener is null");
        }
        return new ParameterResult(null);
    }
}
