/*
 * A TapsellPlusAdModel that also carries the AdMob zone id, given at construction together with
 * the response id and zone id that the base class keeps.
 */
package ir.tapsell.plus.model;

/**
 * An AdMob native ad; the app needs the AdMob zone id for its reports.
 */
public class AdMobNativeAdModel extends TapsellPlusAdModel {
    private final String adNetworkZoneId;

    public AdMobNativeAdModel(String responseId, String zoneId, String adNetworkZoneId) {
        super(responseId, zoneId);
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }
}
