/*
 * Connects Tapsell's full-screen ads to the adapter flow. requestAd asks Tapsell for an ad, wraps
 * the returned id in Response and passes it to onAdLoaded. showAd reads that id back and maps
 * Tapsell's open, reward and close callbacks onto deliverShown, onAdRewarded and deliverClosed.
 * Subclasses change only the reward hook.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdShowListener;

/**
 * Tapsell's full-screen ads; the loaded ad is the Tapsell ad id. An interstitial gives no reward.
 */
public class TapsellInterstitialAdapter extends AdNetworkAdapter {
    static final class Response extends LoadedAd {
        final String adId;

        Response(String adId) {
            this.adId = adId;
        }
    }

    @Override
    public void requestAd(GeneralAdRequestParams generalAdRequestParams, StateHolder state) {
        // The base handling runs before Tapsell is asked, so it comes before any load callback.
        super.requestAd(generalAdRequestParams, state);
        Tapsell.requestAd(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(),
                adId -> onAdLoaded(generalAdRequestParams, new Response(adId)));
    }

    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        // The cast requires the stored ad to be a Response made by this adapter's requestAd; any
        // other LoadedAd throws ClassCastException.
        Tapsell.showAd(adNetworkShowParams.getActivity(), adNetworkShowParams.getAdNetworkZoneId(),
                ((Response) adNetworkShowParams.getAdResponse()).adId, new TapsellAdShowListener() {
                    @Override
                    public void onOpened() {
                        deliverShown(adNetworkShowParams);
                    }

                    @Override
                    public void onRewarded(boolean completed) {
                        // Only a completed view counts; a skipped view never reaches the reward
                        // hook.
                        if (completed) {
                            onAdRewarded(adNetworkShowParams);
                        }
                    }

                    @Override
                    public void onClosed() {
                        deliverClosed(adNetworkShowParams);
                    }
                });
    }

    /**
     * Hook for completed views; TapsellRewardedAdapter overrides it to deliver the reward.
     */
    protected void onAdRewarded(AdNetworkShowParams adNetworkShowParams) {
    }
}
