/*
 * Feeds the configuration list from the owning WidgetConfigActivity, reading its visibleItems for
 * rows and its selectedIds for ticks on every call instead of keeping a copy.
 */
package com.peltevo.nabze_bazaar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.plus.CatalogItem;
import ir.tapsell.plus.ConfigItemListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WidgetConfigAdapter extends BaseAdapter {
    public final WidgetConfigActivity activity;

    public WidgetConfigAdapter(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.visibleItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.visibleItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position serves as id, so the same id names a different item once the filter
        // changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        WidgetConfigActivity activity = this.activity;
        // Recycled rows are reused; a new row is inflated only when convertView is null.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.widget_config_item, parent, false);
        CatalogItem item = (CatalogItem) activity.visibleItems.get(position);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.config_item_check);
        TextView textView = (TextView) view.findViewById(R.id.config_item_title);
        TextView textView2 = (TextView) view.findViewById(R.id.config_item_subtitle);
        textView.setText(item.title);
        // The subtitle is the category alone when unit is blank, or for example "Metals · gram"
        // when both are set.
        textView2.setText(!StringsKt.isBlank(item.unit) ? item.category + " · " + item.unit : item.category);
        // The tick comes from selectedIds keyed by item.key, so it stays correct after filtering and
        // row recycling.
        checkBox.setChecked(activity.selectedIds.contains(item.key));
        // The checkbox takes no taps or focus, so touches reach the row's click listener instead
        // of toggling the box on their own.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        // One listener instance, bound to this item, is attached to both the row and its body
        // layout.
        ConfigItemListener itemClickListener = new ConfigItemListener(activity, item);
        view.setOnClickListener(itemClickListener);
        ((LinearLayout) view.findViewById(R.id.config_item_body)).setOnClickListener(itemClickListener);
        return view;
    }
}
