// Stand-in for the Google ads SDK's native ad parcel (outside code; not available here).
package ir.tapsell.plus;

public final class NativeAdParcel {
}
