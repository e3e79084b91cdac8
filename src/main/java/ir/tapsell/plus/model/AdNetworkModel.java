/*
 * Immutable pair of a network and its init parameters. SdkState.initialize uses the name both to
 * set up the network and to register a GDPR manager under it.
 */
package ir.tapsell.plus.model;

/**
 * One ad network the ad server tells the app to initialize.
 */
public class AdNetworkModel {
    private final AdNetworkEnum name;
    private final AdNetworkParamsModel params;

    public AdNetworkModel(AdNetworkEnum name, AdNetworkParamsModel params) {
        this.name = name;
        this.params = params;
    }

    public AdNetworkEnum getName() {
        return name;
    }

    public AdNetworkParamsModel getParams() {
        return params;
    }
}
