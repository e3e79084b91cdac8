/*
 * Caches one adapter per ad type, creating it on first use through createAdapter, which subclasses
 * override. requestAd records the request under its zone local id, gives it a fresh state owned by
 * this network and forwards it to the adapter for its type. A lookup by zone local id goes through
 * ZoneCache to find the ad type first.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import java.util.HashMap;

/**
 * One initialized ad network. Requests and loaded ads are kept by the zone local id (the response
 * id); each ad type is served by one adapter.
 */
public class AdNetworkBase {
    public AdNetworkEnum adNetwork;
    /**
     * Zone local id to its latest request; a second request with the same id replaces the first.
     */
    public final HashMap zoneRequests = new HashMap();
    public final HashMap zoneAds = new HashMap();
    /**
     * Ad type to adapter, one per type for this network's life. An adapter's fields, such as
     * state, are therefore shared by all requests of that type.
     */
    private final HashMap adapters = new HashMap();

    public void setAdNetwork(AdNetworkEnum adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * Reads a boolean meta-data flag of the app's manifest; false when it is absent.
     */
    public static boolean isFlagEnabled(ContextWrapper contextWrapper, String name) {
        try {
            Bundle metaData = contextWrapper.getPackageManager()
                    .getApplicationInfo(contextWrapper.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.getBoolean(name, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Networks override this with their adapters; other ad types are unsupported.
     */
    protected AdNetworkAdapter createAdapter(AdTypeEnum adType) {
        return new UnsupportedAdAdapter(adNetwork);
    }

    public AdNetworkAdapter getAdapter(AdTypeEnum adType) {
        AdNetworkAdapter adapter = (AdNetworkAdapter) adapters.get(adType);
        if (adapter == null) {
            // The first lookup for a type creates its adapter; later lookups reuse it.
            adapter = createAdapter(adType);
            adapters.put(adType, adapter);
        }
        return adapter;
    }

    /**
     * The adapter for the ad type of the waterfall with this local id, or null if none is known.
     */
    public AdNetworkAdapter getAdapter(String zoneLocalId) {
        ZoneEntry zoneEntry = ZoneCache.getInstance().getZone(zoneLocalId);
        // A zone that ZoneCache does not know gives null, not an unsupported adapter.
        return zoneEntry == null ? null : getAdapter(zoneEntry.adType);
    }

    public void requestAd(AdTypeEnum adType, GeneralAdRequestParams generalAdRequestParams) {
        // Stored before the adapter runs, so a result reported during the call already finds its
        // request.
        zoneRequests.put(generalAdRequestParams.getZoneLocalId(), generalAdRequestParams);
        StateHolder state = new StateHolder(0);
        state.owner = this;
        getAdapter(adType).requestAd(generalAdRequestParams, state);
    }
}
