/*
 * Bridges a binder-side callback to the public listener API: onAdLoaded wraps each received
 * NativeAdParcel in a new UnifiedNativeAdImpl and passes it, with no checks, to the
 * OnUnifiedNativeAdLoadedListener given at construction.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class UnifiedNativeAdBinder extends UnifiedNativeAdBinderStub {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public UnifiedNativeAdBinder(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdLoadedListener) {
        this.listener = onUnifiedNativeAdLoadedListener;
    }

    @Override // ir.tapsell.plus.UnifiedNativeAdBinderStub
    public final void onAdLoaded(NativeAdParcel nativeAdParcel) {
        this.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAdImpl(nativeAdParcel));
    }
}
