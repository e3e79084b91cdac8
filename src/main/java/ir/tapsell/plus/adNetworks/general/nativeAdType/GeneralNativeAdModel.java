package ir.tapsell.plus.adNetworks.general.nativeAdType;

/**
 * Base of the native ad contents a network hands over with its ad.
 */
public class GeneralNativeAdModel {
}
