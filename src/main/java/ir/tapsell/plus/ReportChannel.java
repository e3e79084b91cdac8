/*
 * Builds and looks up the app's report notification channel through one shared id. These
 * NotificationChannel calls need API 26 or later.
 */
package ir.tapsell.plus;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The report notification channel (Android O and later). */
public final class ReportChannel {
    /** The report channel's id. */
    public static String id() {
        return "nabze_reports";
    }

    /** The report channel, or null while it has not been created. */
    public static NotificationChannel find(NotificationManager manager) {
        // create and find use the same id, so find returns the channel once it has been registered
        // with the manager.
        return manager.getNotificationChannel(id());
    }

    public static NotificationChannel create() {
        // The user-visible name is fixed text. IMPORTANCE_DEFAULT lets notifications make sound
        // without popping up on screen.
        return new NotificationChannel(id(), "گزارش بازار", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void describe(NotificationChannel channel) {
        // This only sets the field on the object, so call it before the channel is registered for
        // the description to be included.
        channel.setDescription("گزارش روزانه و هفتگی قیمت\u200cهای بازار");
    }
}
