/*
 * Carries an app's ad request from the public call to the waterfall code. checkRequestParameter is
 * the gate that rejects a blank zone id or a missing callback. The getters then supply the zone
 * id, the key of its waterfall, the callback to report to and the ad type. All fields are final,
 * so a request's values never change after construction.
 */
package ir.tapsell.plus.model.request;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ParameterResult;
import ir.tapsell.plus.model.SdkPlatform;

/**
 * An app's ad request for a zone. The ad network zone id is set only when a request resumes a
 * zone's waterfall after that network's ad failed.
 */
public class AdRequestParameters {
    private final String zoneId;
    private final AdRequestCallback adRequestCallback;
    private final String adNetworkZoneId;
    private final AdTypeEnum adType;

    public AdRequestParameters(AdRequestCallback adRequestCallback, String zoneId, AdTypeEnum adType, SdkPlatform sdkPlatform) {
        // This is a fresh request, so it carries no network zone id and the field stays null.
        this(zoneId, adRequestCallback, null, adType, sdkPlatform);
    }

    public AdRequestParameters(String zoneId, AdRequestCallback adRequestCallback, String adNetworkZoneId, AdTypeEnum adType, SdkPlatform sdkPlatform) {
        this.zoneId = zoneId;
        this.adRequestCallback = adRequestCallback;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adType = adType;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * The key of the zone's waterfall in ZoneCache: the zone id, which is also the response id
     * the app shows the zone's ad with.
     */
    public String getZoneLocalId() {
        return zoneId;
    }

    public AdRequestCallback getAdRequestCallback() {
        return adRequestCallback;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    /**
     * Checks the zone id before the callback, so a request missing both reports only "Zone Id is
     * not valid"; a null and an empty zone id both fail. A passing check returns a result built
     * with a null message.
     */
    public ParameterResult checkRequestParameter() {
        if (zoneId == null || zoneId.isEmpty()) {
            return new ParameterResult("Zone Id is not valid");
        }
        if (adRequestCallback == null) {
            return new ParameterResult("Ad request callback is null");
        }
        return new ParameterResult(null);
    }
}
