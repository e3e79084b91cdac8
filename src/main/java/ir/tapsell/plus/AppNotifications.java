/*
 * Posts the app's notifications and schedules its report alarms. ensureReportChannel creates the
 * report channel once on Android O and later. post builds a notification on that channel whose tap
 * reopens MainActivity with a target. scheduleReports stores a JSON schedule and turns it into
 * repeating alarms aimed at DailyReportReceiver, one per hour of the day. Arming and cancelling
 * both build their intents through report, so the action and request code made there are what
 * identify an alarm.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.peltevo.nabze_bazaar.DailyReportReceiver;
import com.peltevo.nabze_bazaar.MainActivity;
import com.peltevo.nabze_bazaar.R;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The app's notifications: the report channel, posting, and the report schedule. */
public final class AppNotifications {
    /**
     * A shared instance for callers of scheduleReports, the only instance method; the class keeps
     * no state.
     */
    public static final AppNotifications INSTANCE = new AppNotifications();

    /** On launch, makes sure the report channel exists, so scheduled reports have a channel to post to. */
    public static void ensureReportChannel(Activity activity) {
        // Android versions before O have no notification channels, so there is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The lookup comes first so the channel is created once; later launches find it and skip
        // creation.
        if (manager != null && ReportChannel.find(manager) == null) {
            NotificationChannel channel = ReportChannel.create();
            ReportChannel.describe(channel);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts notification id on the report channel; a tap opens MainActivity with open_target = action.
     * Returns false when notifications are off for the app (or not permitted), true once posted.
     */
    public static Object post(int id, Context context, String title, String body, String action) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before N there is no areNotificationsEnabled, so on those versions only a missing
        // manager stops the post.
        if (manager == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.areNotificationsEnabled())) return false;
        Intent open = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("open_target", action);
        // The notification id doubles as the request code, so each id keeps its own pending
        // intent, and FLAG_UPDATE_CURRENT refreshes its open_target when it is posted again.
        PendingIntent tap = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From O the builder needs the channel id; older versions use the plain builder.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, ReportChannel.id()) : new Notification.Builder(context);
        manager.notify(id, builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
        // Returned boxed as an Object, so callers get a Boolean true or false.
        return true;
    }

    /**
     * Keeps payload as "report_slots" and arms one repeating alarm per slot of
     * {"slots":[{"d":daily,"w":weekday 1 (Monday)..7 (Sunday),"h":hour,"m":minute}]}, replacing the earlier
     * schedule. A null, blank or unparsable payload arms nothing.
     */
    public void scheduleReports(Context context, String payload) {
        // The payload is saved even when it parses to nothing, so a later read sees exactly what
        // was last sent.
        context.getSharedPreferences("nabze_notification_prefs", Context.MODE_PRIVATE)
                .edit().putString("report_slots", payload).apply();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms == null) return;
        // Every hour's alarm is cancelled first. Intent matching compares action and request code
        // but not extras, so this one loop clears both daily and weekly alarms.
        for (int hour = 0; hour < 24; hour++) {
            alarms.cancel(report(context, hour, false));
        }
        JSONArray slots;
        try {
            // A payload that parses but has no slots array also gives null.
            slots = payload == null ? null : new JSONObject(payload).optJSONArray("slots");
        } catch (JSONException e) {
            slots = null;
        }
        if (slots == null) return;
        // One now is taken for all slots, so they are all compared with the same instant.
        long now = System.currentTimeMillis();
        for (int i = 0; i < slots.length(); i++) {
            JSONObject slot = slots.optJSONObject(i);
            // An entry that is not an object counts as hour -1 and is skipped.
            int hour = slot != null ? slot.optInt("h", -1) : -1;
            // Alarms are keyed by hour (action REPORT.<hour>, code 3200 + hour), so hours outside 0..23 are skipped.
            if (hour < 0 || hour > 23) continue;
            // d defaults to true, so a slot without d is daily.
            boolean weekly = !slot.optBoolean("d", true);
            // Next time at hour:minute, today (daily) or on weekday w of this week (weekly), else a day or a week later.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(now);
            // Maps w to Calendar's numbering: w = 1 (Monday) gives 1 % 7 + 1 = 2 =
            // Calendar.MONDAY, and w = 7 (Sunday) gives 7 % 7 + 1 = 1 = Calendar.SUNDAY. A missing
            // w counts as 1.
            if (weekly) at.set(Calendar.DAY_OF_WEEK, slot.optInt("w", 1) % 7 + 1);
            at.set(Calendar.HOUR_OF_DAY, hour);
            at.set(Calendar.MINUTE, slot.optInt("m", 0));
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            // For example, at 14:30 a daily 09:00 slot comes out earlier than now and moves to
            // 09:00 tomorrow; a weekly slot whose day has passed moves on a week. A time equal to
            // now is moved too.
            if (at.getTimeInMillis() <= now) at.add(Calendar.DAY_OF_YEAR, weekly ? 7 : 1);
            // Two slots with the same hour share one pending intent, so the later one in the array
            // replaces the earlier alarm.
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(),
                    weekly ? 7 * AlarmManager.INTERVAL_DAY : AlarmManager.INTERVAL_DAY, report(context, hour, weekly));
        }
    }

    private static PendingIntent report(Context context, int hour, boolean weekly) {
        Intent intent = new Intent(context, DailyReportReceiver.class)
                .setAction("com.peltevo.nabze_bazaar.REPORT." + hour)
                .putExtra("is_weekly", weekly);
        // Request code 3200 + hour together with the per-hour action keeps each hour's alarm
        // distinct; is_weekly tells the receiver which kind of alarm fired.
        return PendingIntent.getBroadcast(context, 3200 + hour, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
