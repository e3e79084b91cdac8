/*
 * Robolectric tests of the notifications method channel that MainActivity sets up and of the
 * receivers behind it. Each test launches the activity and calls the channel through the
 * DartMessenger. It then reads back posted notifications, scheduled alarms and stored preferences
 * to check what the app did. The helpers read the same preference file the app writes and run
 * broadcasts to completion on the main looper, so checks only run after the receivers have acted.
 */
package com.peltevo.nabze_bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private static final String CH = "com.peltevo.nabze_bazaar/notifications";

    /**
     * Opens the preference file where the app keeps pending taps and report slots, so tests can
     * read and plant its values.
     */
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("nabze_notification_prefs", Context.MODE_PRIVATE);
    }

    private static List<ScheduledAlarm> alarms(Context c) {
        return shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static Notification posted(Context c, int id) {
        return shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Sends an explicit broadcast and idles the main looper, so the receiver has finished before
     * the caller asserts.
     */
    private static void broadcast(Context c, String action, Class<?> to) {
        c.sendBroadcast(new Intent(action).setClass(c, to));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchKeepsTheTapTargetAndHandsItOutOnce() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("open_target", "gold");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        DartMessenger messenger = activity.getFlutterEngine().dartExecutor.dartMessenger;
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // Launching creates the notification channel and asks for the notification permission with
        // request code 2402.
        assertEquals("nabze_reports", nm.getNotificationChannels().get(0).getId());
        assertEquals(2402, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The launch target is handed out once: the first call returns "gold", and the second
        // returns null because consuming clears it.
        assertEquals("gold", messenger.call(CH, "consumePendingAction", null).value);
        assertNull(messenger.call(CH, "consumePendingAction", null).value);

        // Before the channel exists a tap is kept; a launch without a target drops a stale one.
        Robolectric.buildActivity(MainActivity.class).get().onNewIntent(new Intent().putExtra("open_target", "early"));
        assertEquals("early", prefs(activity).getString("pending_action", null));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(prefs(activity).getString("pending_action", null));
    }

    @Test
    public void showPostsANotificationWhoseTapReachesDart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DartMessenger messenger = activity.getFlutterEngine().dartExecutor.dartMessenger;
        // The first initialize succeeds; calling it again must not add a second channel, as the
        // count of one shows.
        assertEquals("success", messenger.call(CH, "initialize", null).kind);
        messenger.call(CH, "initialize", null);
        assertEquals(1, activity.getSystemService(NotificationManager.class).getNotificationChannels().size());
        // Nothing in the test grants the permission, so the channel answers false.
        assertEquals(false, messenger.call(CH, "permissionGranted", null).value);

        // The notification id comes from the "id" argument, 11 here, and show answers true once
        // the notification is posted.
        assertEquals(true, messenger.call(CH, "show", Map.of("id", 11, "title", "T", "body", "B", "action", "gold")).value);
        Notification n = posted(activity, 11);
        assertEquals("T", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap intent targets MainActivity; delivering it as a new intent must send
        // onNotificationTap to Dart with the action "gold" as the argument.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        controller.newIntent(tap);
        DartMessenger.Sent sent = messenger.sent.get(messenger.sent.size() - 1);
        assertEquals(CH + " onNotificationTap gold", sent.channel() + " " + sent.method() + " " + sent.arguments());

        // Missing arguments: id 2401, built-in text, action "alerts".
        messenger.call(CH, "show", null);
        n = posted(activity, 2401);
        assertEquals("نبض بازار", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("گزارش جدید بازار آماده است.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("alerts", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("open_target"));
    }

    @Test
    public void scheduleArmsOneAlarmPerSlotThatPostsTheReportAndCancelClearsThem() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartMessenger messenger = activity.getFlutterEngine().dartExecutor.dartMessenger;
        // A title of one space counts as unset, so the daily notification later falls back to the
        // built-in title, while the weekly title and both bodies are used as given.
        messenger.call(CH, "setReportContent", Map.of("title", " ", "body", "daily body", "weeklyTitle", "W", "weeklyBody", "weekly body"));
        // Three slots: daily at 8:30, weekly with w 7 at 21:05, and one with hour 24, which is out
        // of range and must be skipped, leaving two alarms.
        String payload = "{\"slots\":[{\"d\":true,\"h\":8,\"m\":30},{\"d\":false,\"w\":7,\"h\":21,\"m\":5},{\"h\":24}]}";
        messenger.call(CH, "scheduleReport", Map.of("payload", payload));
        // The payload is stored verbatim, with the invalid slot still in it.
        assertEquals(payload, prefs(activity).getString("report_slots", null));

        List<ScheduledAlarm> armed = alarms(activity);
        assertEquals(2, armed.size());
        long now = System.currentTimeMillis();
        for (ScheduledAlarm alarm : armed) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            boolean weekly = intent.getBooleanExtra("is_weekly", false);
            // The two slots are told apart by is_weekly: the daily one is at 8:30 and the weekly
            // one at 21:05.
            int hour = weekly ? 21 : 8;
            assertEquals("com.peltevo.nabze_bazaar.REPORT." + hour, intent.getAction());
            // The request code is 3200 plus the hour, so 3208 for the daily slot and 3221 for the
            // weekly one.
            assertEquals(3200 + hour, shadowOf(alarm.operation).getRequestCode());
            // The daily slot repeats every day and the weekly slot every seven days.
            assertEquals((weekly ? 7 : 1) * AlarmManager.INTERVAL_DAY, alarm.interval);
            // The first trigger is the next occurrence: after now and no more than one interval
            // ahead.
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + alarm.interval);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(hour * 60 + (weekly ? 5 : 30), at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
            // The weekly slot has w 7, which the app places on a Sunday.
            if (weekly) assertEquals(Calendar.SUNDAY, at.get(Calendar.DAY_OF_WEEK));
            // The alarm fires DailyReportReceiver: stored text, built-in title where the stored one is blank.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            // Daily and weekly reports post under ids 2404 and 2405, so one never replaces the
            // other.
            Notification n = posted(activity, weekly ? 2405 : 2404);
            assertEquals(weekly ? "W" : "گزارش روزانه نبض بازار", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(weekly ? "weekly body" : "daily body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }

        // cancelReport removes every alarm and stores an empty string under report_slots rather
        // than removing the key.
        assertEquals(true, messenger.call(CH, "cancelReport", null).value);
        assertEquals(0, alarms(activity).size());
        assertEquals("", prefs(activity).getString("report_slots", null));
    }

    @Test
    public void reportTextFallsBackToTheBuiltInOnePerKind() {
        Context c = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A weekly broadcast with nothing stored by setReportContent, so both the title and the
        // body come from the built-in weekly text.
        c.sendBroadcast(new Intent("x").setClass(c, DailyReportReceiver.class).putExtra("is_weekly", true));
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = posted(c, 2405);
        assertEquals("گزارش هفتگی نبض بازار", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("برای مشاهده قیمت\u200cهای به\u200cروز، اپ را باز کنید.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is daily_report even for the weekly report.
        assertEquals("daily_report", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("open_target"));
    }

    @Test
    public void bootReArmsFromSlotsOrFromLegacyTimes() {
        Context c = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs(c).edit().putString("report_slots", "{\"slots\":[{\"d\":false,\"w\":1,\"h\":6,\"m\":0}]}").commit();
        // Other actions are ignored, so nothing is armed.
        broadcast(c, "android.intent.action.AIRPLANE_MODE", BootReceiver.class);
        assertEquals(0, alarms(c).size());
        broadcast(c, Intent.ACTION_BOOT_COMPLETED, BootReceiver.class);
        // Boot re-arms from report_slots, and the weekly hour-6 slot gets request code 3206.
        assertEquals(3206, shadowOf(alarms(c).get(0).operation).getRequestCode());

        // Blank slots: rebuilt from "report_times", invalid entries dropped.
        prefs(c).edit().putString("report_slots", "").putString("report_times", "08:30, 25:00, x, 7:61,21:05").commit();
        // MY_PACKAGE_REPLACED re-arms too. From "08:30, 25:00, x, 7:61,21:05" only 08:30 and 21:05
        // survive: spaces are trimmed, and hour 25, minute 61 and the non-number are dropped. The
        // survivors are written back to report_slots as daily slots with w 1.
        broadcast(c, Intent.ACTION_MY_PACKAGE_REPLACED, BootReceiver.class);
        assertEquals("{\"slots\":[{\"d\":true,\"w\":1,\"h\":8,\"m\":30},{\"d\":true,\"w\":1,\"h\":21,\"m\":5}]}",
                prefs(c).getString("report_slots", null));
        // Two alarms rather than three, so the earlier hour-6 alarm is no longer armed.
        assertEquals(2, alarms(c).size());

        // None valid: nothing armed, earlier alarms left as they are.
        prefs(c).edit().putString("report_slots", " ").putString("report_times", "25:00,8").commit();
        broadcast(c, Intent.ACTION_BOOT_COMPLETED, BootReceiver.class);
        // With no valid time, the blank slots value is not rewritten.
        assertEquals(" ", prefs(c).getString("report_slots", null));
        assertEquals(2, alarms(c).size());
    }

    @Test
    public void openUrlAnswersFalseForBlankOrUnhandled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartMessenger messenger = activity.getFlutterEngine().dartExecutor.dartMessenger;
        // A blank or missing url answers false.
        assertEquals(false, messenger.call(CH, "openUrl", Map.of("url", "  ")).value);
        assertEquals(false, messenger.call(CH, "openUrl", null).value);
        // A valid url answers true and starts an activity whose data is that url.
        assertEquals(true, messenger.call(CH, "openUrl", Map.of("url", "https://example.com/a")).value);
        assertEquals("https://example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());
        // From here on Robolectric only starts activities that something resolves, so a scheme
        // with no handler fails and openUrl answers false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, messenger.call(CH, "openUrl", Map.of("url", "nohandler://x")).value);
    }
}
