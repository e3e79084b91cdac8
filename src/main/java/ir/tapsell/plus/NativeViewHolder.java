/*
 * Holds the views found in one native ad layout. DispatchTask reads the root, which it casts to
 * NativeAdView, and the headline, description and call-to-action views.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;

/**
 * The views of one inflated native ad layout; a view the layout lacks stays null.
 */
public final class NativeViewHolder {
    public View rootView;
    public View adLabelView;
    public View callToActionView;
    public View headlineView;
    public ImageView iconView;
    public ImageView bannerImageView;
    public MediaView mediaView;
    public View descriptionView;
    public View rateBarView;
    public View clickableView;
}
