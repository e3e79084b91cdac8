/*
 * Handles a tap on one row of the widget config list by adding or removing the row's key in the
 * activity's selectedIds set. A tap that would empty the set or push it past six shows a toast and
 * changes nothing. Otherwise the adapter is refreshed and the activity updates its views.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.Toast;

import com.peltevo.nabze_bazaar.R;
import com.peltevo.nabze_bazaar.WidgetConfigActivity;

/** A config row tap: toggles the item, keeping between one and six selected. */
public final class ConfigItemListener implements View.OnClickListener {
    public final WidgetConfigActivity activity;
    public final CatalogItem item;

    public ConfigItemListener(WidgetConfigActivity activity, CatalogItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        WidgetConfigActivity activity = this.activity;
        if (activity.selectedIds.contains(item.key)) {
            // A selected key is removed only when at least two are selected, so this path never
            // leaves the set empty.
            if (activity.selectedIds.size() <= 1) {
                Toast.makeText(activity, R.string.widget_config_need_one, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.selectedIds.remove(item.key);
        } else {
            if (activity.selectedIds.size() >= 6) {
                Toast.makeText(activity, R.string.widget_config_max, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.selectedIds.add(item.key);
        }
        // Both refreshes run only after the set changed, so a rejected tap leaves the list
        // untouched.
        activity.adapter.notifyDataSetChanged();
        activity.updateViews();
    }
}
