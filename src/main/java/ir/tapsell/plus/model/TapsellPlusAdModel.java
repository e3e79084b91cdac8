/*
 * Immutable base of the ad models; in WaterfallShowLauncher the response id is the zone local id
 * and zoneId is the ad server's zone id.
 */
package ir.tapsell.plus.model;

/**
 * A loaded ad as the app sees it: the response id to show it with, and its zone.
 */
public class TapsellPlusAdModel {
    private final String responseId;
    private final String zoneId;

    public TapsellPlusAdModel(String responseId, String zoneId) {
        this.responseId = responseId;
        this.zoneId = zoneId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
