// Stand-in for ir.tapsell.sdk.bannerads.TapsellBannerView (outside code; not available here): a load fills it with a test banner.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TapsellBannerView extends FrameLayout {
    public TapsellBannerView(Context context) {
        super(context);
    }

    public void loadAd(String zoneId, Runnable onFilled) {
        removeAllViews();
        TextView testAd = new TextView(getContext());
        testAd.setText("Test banner (" + zoneId + ")");
        addView(testAd);
        onFilled.run();
    }
}
