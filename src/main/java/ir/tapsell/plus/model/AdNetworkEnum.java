/*
 * Known ad networks; AdNetworkModel names its network with one of these.
 */
package ir.tapsell.plus.model;

public enum AdNetworkEnum {
    TAPSELL,
    AD_MOB,
    UNITY_ADS,
    CHARTBOOST,
    APPLOVIN,
    FACEBOOK,
    MINTEGRAL
}
