/*
 * Wrapper over AppWidgetManager.requestPinAppWidget; true means the launcher accepted the request,
 * not that the widget is already pinned.
 */
package ir.tapsell.plus;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

/** Widget pinning. */
public final class WidgetPinning {
    /** Asks the launcher to pin the provider's widget; the callback is sent once it is pinned. */
    public static boolean requestPin(AppWidgetManager manager, ComponentName provider, PendingIntent callback) {
        return manager.requestPinAppWidget(provider, null, callback);
    }
}
