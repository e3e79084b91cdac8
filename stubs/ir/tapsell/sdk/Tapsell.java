// Stand-in for ir.tapsell.sdk.Tapsell (outside code; not available here): fills each request with a test ad.
package ir.tapsell.sdk;

import android.content.Context;

import java.util.UUID;
import java.util.function.Consumer;

public class Tapsell {
    public static void requestAd(Context context, String zoneId, Consumer<String> onFilled) {
        onFilled.accept(UUID.randomUUID().toString());
    }

    /** The test ad opens, is watched to the end and is closed at once. */
    public static void showAd(Context context, String zoneId, String adId, TapsellAdShowListener listener) {
        listener.onOpened();
        listener.onRewarded(true);
        listener.onClosed();
    }
}
