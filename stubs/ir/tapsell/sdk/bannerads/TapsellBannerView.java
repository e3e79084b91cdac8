// Stand-in for ir.tapsell.sdk.bannerads.TapsellBannerView (outside code; not available here): a load fills it with a test banner of the requested size.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.tapsell.plus.TapsellPlusBannerType;

public class TapsellBannerView extends FrameLayout {
    private final TapsellPlusBannerType bannerType;

    public TapsellBannerView(Context context, TapsellPlusBannerType bannerType) {
        super(context);
        this.bannerType = bannerType;
    }

    public void loadAd(String zoneId, Runnable onFilled) {
        removeAllViews();
        // A type's name ends in its size in dp, as in BANNER_300x250.
        String[] size = bannerType.name().substring("BANNER_".length()).split("x");
        float density = getResources().getDisplayMetrics().density;
        TextView testAd = new TextView(getContext());
        testAd.setText("Test banner " + size[0] + "x" + size[1] + " (" + zoneId + ")");
        addView(testAd, new LayoutParams(Math.round(Integer.parseInt(size[0]) * density), Math.round(Integer.parseInt(size[1]) * density)));
        onFilled.run();
    }
}
