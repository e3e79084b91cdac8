// Stand-in for ir.tapsell.sdk.nativeads.TapsellNativeBannerManager (outside code; not available here): fills each request with a test ad.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.UUID;
import java.util.function.Consumer;

public class TapsellNativeBannerManager {
    public static void getAd(Context context, String zoneId, Consumer<TapsellNativeBanner> onFilled) {
        // The test ad has no images.
        onFilled.accept(new TapsellNativeBanner(UUID.randomUUID().toString(), "Test ad", "Test native ad for " + zoneId, "Open",
                null, null, null));
    }

    /**
     * The stub only logs the click, while the Tapsell SDK acts on it.
     */
    public static void onNativeBannerAdClicked(Context context, String zoneId, String adId) {
        Log.i("TapsellNativeBanner", "clicked: zone " + zoneId + ", ad " + adId);
    }

    public static void recordTapsellPlusDoing(Context context, String zoneId, String adId) {
        Log.i("TapsellNativeBanner", "shown: zone " + zoneId + ", ad " + adId);
    }

    public static class Builder {
        private ViewGroup parentView;
        private int contentViewTemplate;

        public Builder setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setContentViewTemplate(int contentViewTemplate) {
            this.contentViewTemplate = contentViewTemplate;
            return this;
        }

        public TapsellNativeBannerViewManager inflateTemplate(Context context) {
            return new TapsellNativeBannerViewManager(parentView,
                    LayoutInflater.from(context).inflate(contentViewTemplate, parentView, false));
        }
    }
}
