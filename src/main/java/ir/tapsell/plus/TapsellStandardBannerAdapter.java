/*
 * Loads Tapsell standard banners. requestAd builds a TapsellBannerView at the requested size and,
 * when its load finishes, passes it to onAdLoaded inside a TapsellBannerHolder. showAd posts the
 * placement work to the main thread.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

public final class TapsellStandardBannerAdapter extends StandardBannerAdapter {
    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        super.requestAd(generalAdRequestParams, state);
        // The cast assumes the request arrived as StandardBannerAdRequestParams, which
        // WaterfallShowLauncher builds for StandardBannerAdRequestParameters.
        TapsellBannerView bannerView = new TapsellBannerView(generalAdRequestParams.getActivity(),
                ((StandardBannerAdRequestParams) generalAdRequestParams).getTapsellPlusBannerType());
        bannerView.loadAd(generalAdRequestParams.getAdNetworkZoneId(), () -> onAdLoaded(generalAdRequestParams, new TapsellBannerHolder(bannerView)));
    }

    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        MainThreadExecutor.post(new DispatchRunnable(this, 4, adNetworkShowParams.getAdResponse(), adNetworkShowParams));
    }
}
