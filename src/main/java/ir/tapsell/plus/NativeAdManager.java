/*
 * Plain holder shared with DispatchTask, which reads viewHolder and puts the holder's root view
 * into parentView.
 */
package ir.tapsell.plus;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A native ad's layout: the parent it goes in, the layout to inflate and the ids of its views.
 * viewHolder keeps the views found in the last inflated layout.
 */
public final class NativeAdManager {
    public ViewGroup parentView;
    public LayoutInflater inflater;
    public int layoutId;
    public NativeViewIds viewIds;
    /**
     * DispatchTask binds whatever this refers to at run time.
     */
    public NativeViewHolder viewHolder;
}
