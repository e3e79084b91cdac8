/*
 * Adapter-side request for one standard-banner waterfall step: the base supplies the activity, ids
 * and failure callback, and this class adds the banner type the adapter should load.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.NetworksCallback;
import ir.tapsell.plus.TapsellPlusBannerType;

public class StandardBannerAdRequestParams extends GeneralAdRequestParams {
    private final TapsellPlusBannerType tapsellPlusBannerType;

    public StandardBannerAdRequestParams(Activity activity, String zoneLocalId, String adNetworkZoneId,
                                         NetworksCallback adNetworksCallback, TapsellPlusBannerType tapsellPlusBannerType) {
        // The banner type is stored as given; nothing here checks it or the other arguments.
        super(activity, zoneLocalId, adNetworkZoneId, adNetworksCallback);
        this.tapsellPlusBannerType = tapsellPlusBannerType;
    }

    public TapsellPlusBannerType getTapsellPlusBannerType() {
        return tapsellPlusBannerType;
    }
}
