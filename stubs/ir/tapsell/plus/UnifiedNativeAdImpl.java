// Stand-in for the Google ads SDK's native ad (outside code; not available here).
package ir.tapsell.plus;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class UnifiedNativeAdImpl extends UnifiedNativeAd {
    public UnifiedNativeAdImpl(NativeAdParcel parcel) {
    }
}
