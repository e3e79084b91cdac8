/*
 * Single-method callback receiving an AdNetworkError, so a lambda can implement it.
 */
package ir.tapsell.plus;

public interface ZoneErrorListener {
    void onError(AdNetworkError adNetworkError);
}
