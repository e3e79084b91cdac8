/*
 * Ad model for a loaded native ad: the response and zone ids go to the TapsellPlusAdModel base,
 * and the native content model is kept beside them, fixed at construction and only read back.
 */
package ir.tapsell.plus.model;

import ir.tapsell.plus.adNetworks.general.nativeAdType.GeneralNativeAdModel;

public class TapsellPlusNativeAdModel extends TapsellPlusAdModel {
    private final GeneralNativeAdModel generalNativeAdModel;

    public TapsellPlusNativeAdModel(String responseId, String zoneId, GeneralNativeAdModel generalNativeAdModel) {
        super(responseId, zoneId);
        this.generalNativeAdModel = generalNativeAdModel;
    }

    public GeneralNativeAdModel getGeneralNativeAdModel() {
        return generalNativeAdModel;
    }
}
