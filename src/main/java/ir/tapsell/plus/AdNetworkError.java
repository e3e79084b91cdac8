/*
 * An immutable record of one network failure: the network's zone id, the network and its message.
 * Only the network and the message have getters, and the message is what reaches AdRequestCallback
 * and the show listener.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * An ad network's failure to load or show an ad for one of its zones.
 */
public class AdNetworkError {
    private final String adNetworkZoneId;
    private final AdNetworkEnum adNetwork;
    private final String errorMessage;

    public AdNetworkError(String adNetworkZoneId, AdNetworkEnum adNetwork, String errorMessage) {
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetwork = adNetwork;
        this.errorMessage = errorMessage;
    }

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
