/*
 * The four ad formats; ZoneEntry keeps one to pick the adapter at show time.
 */
package ir.tapsell.plus.model;

public enum AdTypeEnum {
    STANDARD_BANNER,
    NATIVE_BANNER,
    INTERSTITIAL,
    REWARDED_VIDEO
}
