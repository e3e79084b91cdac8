/*
 * Immutable holder of three strings, id, signature and key, set once in the constructor; nothing
 * here decides which of them a given network reads.
 */
package ir.tapsell.plus.model;

/**
 * The keys the ad server gives for initializing one ad network.
 */
public class AdNetworkParamsModel {
    private final String id;
    private final String signature;
    private final String key;

    public AdNetworkParamsModel(String id, String signature, String key) {
        this.id = id;
        this.signature = signature;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public String getSignature() {
        return signature;
    }

    public String getKey() {
        return key;
    }
}
