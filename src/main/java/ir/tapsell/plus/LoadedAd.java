/*
 * Base for an ad that a network has loaded. By default it turns into a plain model that carries
 * only the response and zone ids.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * An ad a network adapter has loaded; adapters extend it with their network's ad object.
 */
public class LoadedAd {
    /**
     * The model the app gets for this ad. Native ads return their own model kinds.
     */
    public TapsellPlusAdModel toAdModel(String responseId, String zoneId, String adNetworkZoneId) {
        // adNetworkZoneId plays no part in this default.
        return new TapsellPlusAdModel(responseId, zoneId);
    }
}
