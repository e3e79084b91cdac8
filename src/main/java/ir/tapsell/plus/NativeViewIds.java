/*
 * Resource ids for looking up each view of a native ad layout, one per view in NativeViewHolder
 * except the root.
 */
package ir.tapsell.plus;

/**
 * The view ids of a native ad layout.
 */
public final class NativeViewIds {
    public int adLabelId;
    public int callToActionId;
    public int headlineId;
    public int iconId;
    public int bannerImageId;
    public int mediaViewId;
    public int descriptionId;
    public int rateBarId;
    public int clickableId;
}
