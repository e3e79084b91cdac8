/*
 * Task that fills a native ad layout with an AdMob ad and shows it. It reads the views from the
 * manager's viewHolder, so that holder must have been filled from an inflated layout whose root is
 * a NativeAdView before the task runs.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Type 3 (the only one posted) binds an AdMob native ad to the views in the manager's holder and
 * puts the layout in the manager's parent view.
 */
public final class DispatchTask implements Runnable {
    private final NativeAdManager nativeAdManager;
    private final NativeAd nativeAd;

    public DispatchTask(int type, NativeAdManager nativeAdManager, NativeAd nativeAd) {
        this.nativeAdManager = nativeAdManager;
        this.nativeAd = nativeAd;
    }

    private static void setText(View view, String text) {
        // A view the layout lacks (null) or one that is not a TextView is skipped without error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void run() {
        NativeViewHolder viewHolder = nativeAdManager.viewHolder;
        setText(viewHolder.headlineView, nativeAd.getHeadline());
        setText(viewHolder.descriptionView, nativeAd.getBody());
        setText(viewHolder.callToActionView, nativeAd.getCallToAction());
        ((NativeAdView) viewHolder.rootView).setNativeAd(nativeAd);
        // Clearing the parent first leaves only this ad's root view in it.
        nativeAdManager.parentView.removeAllViews();
        nativeAdManager.parentView.addView(viewHolder.rootView);
    }
}
