package ir.tapsell.plus;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The report notification channel (Android O and later). */
public final class td {
    /** The report channel's id. */
    public static String s() {
        return "nabze_reports";
    }

    /** The report channel, or null while it has not been created. */
    public static NotificationChannel c(NotificationManager manager) {
        return manager.getNotificationChannel(s());
    }

    public static NotificationChannel b() {
        return new NotificationChannel(s(), "گزارش بازار", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void t(NotificationChannel channel) {
        channel.setDescription("گزارش روزانه و هفتگی قیمت\u200cهای بازار");
    }
}
