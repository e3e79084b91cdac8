/*
 * Immutable bundle passed to an ad network adapter for one request step, adding the Activity the
 * adapter loads in; the banner subclass extends it with the banner type. Every field is set once
 * in the constructor.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.NetworksCallback;

/**
 * What an ad network adapter gets for one waterfall step: the network's zone id, the zone's local
 * id (the key its response is kept under) and the callback for failures.
 */
public class GeneralAdRequestParams {
    private final Activity activity;
    private final String zoneLocalId;
    private final String adNetworkZoneId;
    private final NetworksCallback adNetworksCallback;

    /**
     * No argument is checked here; a null passes through to the adapter unchanged.
     */
    public GeneralAdRequestParams(Activity activity, String zoneLocalId, String adNetworkZoneId, NetworksCallback adNetworksCallback) {
        this.activity = activity;
        this.zoneLocalId = zoneLocalId;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetworksCallback = adNetworksCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public NetworksCallback getAdNetworksCallback() {
        return adNetworksCallback;
    }
}
