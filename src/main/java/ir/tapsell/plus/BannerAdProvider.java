/*
 * Requests a standard banner for the given request and network zone id.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

public interface BannerAdProvider {
    void requestBanner(StandardBannerAdRequestParams standardBannerAdRequestParams, String adNetworkZoneId);
}
