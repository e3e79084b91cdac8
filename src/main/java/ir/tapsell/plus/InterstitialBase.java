/*
 * Adapter base for interstitials that adds only a constructor to AdNetworkAdapter.
 */
package ir.tapsell.plus;

/**
 * Base of the interstitial adapters that keep no more than the base adapter does. variant has no
 * effect.
 */
public class InterstitialBase extends AdNetworkAdapter {
    public InterstitialBase(int variant) {
    }
}
