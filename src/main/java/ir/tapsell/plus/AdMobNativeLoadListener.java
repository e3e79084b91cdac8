package ir.tapsell.plus;

import com.google.android.gms.ads.nativead.NativeAd;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class AdMobNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    private final AdMobNativeAdapter adapter;

    public AdMobNativeLoadListener(AdMobNativeAdapter adapter, GeneralAdRequestParams requestParams) {
        this.adapter = adapter;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdNetworkShowResult result = new AdNetworkShowResult();
        result.nativeAd = nativeAd;
        adapter.onAdLoaded(result);
    }
}
