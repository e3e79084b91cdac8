/*
 * Keeps the config activity's query in step with the search box. After each edit the whole text is
 * stored in query, then applyFilter runs, so the filter reads the value just set. The other two
 * TextWatcher callbacks do nothing.
 */
package ir.tapsell.plus;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltevo.nabze_bazaar.WidgetConfigActivity;

/** The config screen's search box: each edit re-filters the list. */
public final class ConfigSearchWatcher implements TextWatcher {
    public final WidgetConfigActivity activity;

    public ConfigSearchWatcher(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable is treated as an empty query.
        activity.query = s != null ? s.toString() : "";
        activity.applyFilter();
    }
}
