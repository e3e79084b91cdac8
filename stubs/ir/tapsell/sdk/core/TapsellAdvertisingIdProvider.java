// Stand-in for ir.tapsell.sdk.core.TapsellAdvertisingIdProvider (outside code; not available here); Play services' advertising id can't be had here, so its steps do nothing.
package ir.tapsell.sdk.core;

import android.content.Context;

import ir.tapsell.sdk.h1;

public final class TapsellAdvertisingIdProvider {
    public interface AdvertisingIdListener {
    }

    public static void c(Context context, AdvertisingIdListener listener) {
    }

    public static void d(Context context) {
    }

    public static void e(Context context, h1 callback) {
    }
}
