/*
 * Single-method interface, so a lambda can serve as the error sink for one network's failed step.
 */
package ir.tapsell.plus;

/**
 * Told when an ad network could not fill a waterfall step.
 */
public interface NetworksCallback {
    void onError(AdNetworkError adNetworkError);
}
