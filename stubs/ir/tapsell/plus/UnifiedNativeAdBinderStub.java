// Stand-in for the Google ads SDK's native ad load callback stub (outside code; not available here).
package ir.tapsell.plus;

public abstract class UnifiedNativeAdBinderStub {
    public abstract void onAdLoaded(NativeAdParcel nativeAdParcel);
}
