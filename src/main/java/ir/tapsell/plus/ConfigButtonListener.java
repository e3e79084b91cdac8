/*
 * Handles the widget config screen's three buttons, chosen by which. Saving writes the chosen keys
 * into the widget's options, redraws the widget and starts a refresh. It then returns the widget
 * id with RESULT_OK so the host adds the widget.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peltevo.nabze_bazaar.MainActivity;
import com.peltevo.nabze_bazaar.WatchlistWidgetHelper;
import com.peltevo.nabze_bazaar.WidgetConfigActivity;

/** The config screen's buttons: 0 opens the app, 1 cancels, 2 saves the selection. */
public final class ConfigButtonListener implements View.OnClickListener {
    public final WidgetConfigActivity activity;
    public final int which;

    public ConfigButtonListener(WidgetConfigActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        WidgetConfigActivity activity = this.activity;
        switch (this.which) {
            case 0:
                // The screen stays open; onResume picks up a catalog the app saves meanwhile.
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            case 1:
                // Cancelling returns RESULT_CANCELED, so the host drops a widget that is being
                // added.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            // Any value of which other than 0 and 1 saves.
            default: {
                int appWidgetId = activity.appWidgetId;
                AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                // The keys keep the order they were chosen in (selectedIds is a LinkedHashSet).
                Bundle options = manager.getAppWidgetOptions(appWidgetId);
                // An empty selection is stored as an empty string.
                options.putString("selected_keys", TextUtils.join(",", activity.selectedIds));
                manager.updateAppWidgetOptions(appWidgetId, options);
                // The widget is drawn now from the options just saved, and only then is a refresh
                // started.
                WatchlistWidgetHelper.updateWidget(activity, appWidgetId, null);
                WatchlistWidgetHelper.startRefresh(activity);
                // RESULT_OK must carry the widget id extra for the host to accept the
                // configuration.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
                activity.finish();
            }
        }
    }
}
