/*
 * Scripted driver, run as a Robolectric test, that launches MainActivity once and then feeds it a
 * JSON list of entries in order. Each entry is a Dart method call, a broadcast, a widget add, a
 * config-screen session, a preference write or a MarketDataServer start or stop. After every
 * entry, printEffects reports only what changed since its last report: new app-to-Dart messages,
 * newly posted notifications, the alarm list if it differs, and any widget whose drawn text
 * differs. settle runs between steps so that work posted to the main looper, or from background
 * threads, lands before the printout. The fields hold the state that this change detection relies
 * on.
 */
package com.peltevo.nabze_bazaar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltevo.nabze_bazaar.market.MarketDataServer;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Starts MainActivity and plays the entries of the JSON file named by -Dcalls:
 * mvn test -Dtest=AppLauncher -Dcalls=stubs/sample-calls.json
 * Entries: a Dart call {"channel","method","args"}; a broadcast {"broadcast": action, "to": receiver,
 * "extras": {}}; a widget {"widget": {"height": dp, "keys": "a,b"}}; the config screen {"config": n,
 * "search": text, "tap": [keys], "click": "save"|"cancel"|"open"}; a stored value, as an older install left
 * it {"prefs": file, "key": k, "value": text}; {"market": "start"|"stop"} for the
 * market-data stand-in (data file -Dmarket, default stubs/market-data.json). After each entry it prints
 * the replies, what the app sent to Dart, new notifications, the alarms and each widget as drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Index of the next unprinted entry in the messenger's sent list; entries below it were
     * already printed.
     */
    private int printed;
    /**
     * Notifications already printed, so each one is printed once however often printEffects runs.
     */
    private final Set<Notification> notified = new HashSet<>();
    /**
     * The alarm text last printed; an unchanged list is not printed again.
     */
    private String alarms = "";
    /**
     * Widget ids in the order they were added; a config entry's number indexes this list, so 0 is
     * the first widget.
     */
    private final List<Integer> widgets = new ArrayList<>();
    /**
     * Last printed text per widget id, so a widget is printed only when its drawn text changes.
     */
    private final Map<Integer, String> drawn = new HashMap<>();
    /**
     * The running MarketDataServer, or null before any start entry.
     */
    private MarketDataServer market;
    /**
     * The launched MainActivity, used as the context for broadcasts, preferences and system
     * services.
     */
    private Context context;

    @Test
    public void run() throws Exception {
        // The script path comes from -Dcalls and the file is read whole before the app starts; a
        // missing file or bad JSON ends the run here.
        JSONArray calls = new JSONArray(Files.readString(Paths.get(System.getProperty("calls", "stubs/sample-calls.json"))));
        // setup drives the activity through create, start and resume, so its method channels
        // answer before the first entry.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        context = activity;
        DartMessenger messenger = activity.getFlutterEngine().dartExecutor.dartMessenger;
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            // Keys are tested in this order, so an entry with several keys takes the first match;
            // an entry with none of them only triggers a print.
            if (call.has("channel")) {
                // Args are first turned into plain maps and lists, as the app would get them from
                // Flutter.
                DartMessenger.Reply reply = messenger.call(call.getString("channel"), call.getString("method"), plain(call.opt("args")));
                // Settles before printing, so work the call posted has run by the time its reply
                // and effects are shown.
                settle();
                System.out.println("dart -> " + call.getString("channel") + " " + call.getString("method") + ": " + reply);
            } else if (call.has("broadcast")) {
                Intent intent = new Intent(call.getString("broadcast"));
                // The "to" value is a class name inside the app's package, and it makes the intent
                // explicit so only that receiver gets it.
                if (call.has("to")) intent.setClassName(context, "com.peltevo.nabze_bazaar." + call.getString("to"));
                JSONObject extras = call.optJSONObject("extras");
                // A missing extras object gives an empty iterator, so the loop body never touches
                // the null extras.
                for (Iterator<String> keys = extras != null ? extras.keys() : new ArrayList<String>().iterator(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = extras.get(key);
                    // Booleans and integers keep their type so getBooleanExtra and getIntExtra can
                    // read them; anything else, for example 1.5 or a nested object, is sent as its
                    // string.
                    if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
                    else if (value instanceof Integer) intent.putExtra(key, (Integer) value);
                    else intent.putExtra(key, String.valueOf(value));
                }
                // Printed before sending, so this line comes before any output the broadcast
                // causes.
                System.out.println("android -> broadcast " + call.getString("broadcast") + (call.has("to") ? " to " + call.getString("to") : ""));
                context.sendBroadcast(intent);
                settle();
            } else if (call.has("widget")) {
                widget(call.getJSONObject("widget"));
            } else if (call.has("config")) {
                config(call);
            } else if (call.has("prefs")) {
                // commit writes synchronously, so the value is in place before the next entry
                // runs.
                context.getSharedPreferences(call.getString("prefs"), Context.MODE_PRIVATE).edit()
                        .putString(call.getString("key"), call.getString("value")).commit();
                System.out.println("prefs " + call.getString("prefs") + ": " + call.getString("key") + " = " + call.getString("value"));
            } else if (call.has("market")) {
                market(call.getString("market"));
            }
            // Runs after every entry, including one with no recognized key.
            printEffects(messenger);
        }
        // A last settle catches work still pending when the script ends, before the server is
        // stopped.
        settle();
        printEffects(messenger);
        if (market != null) market.stop();
    }

    /**
     * Adds one WatchlistWidget instance through Robolectric's widget manager and gives it options.
     * A height sets min and max to the same dp value, and keys become the selected_keys option, as
     * in {"height": 110, "keys": "a,b"}. The id is recorded in widgets so later config entries and
     * printEffects can find it.
     */
    private void widget(JSONObject spec) throws Exception {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(context));
        int id = manager.createWidget(WatchlistWidget.class, R.layout.watchlist_widget);
        widgets.add(id);
        Bundle options = new Bundle();
        if (spec.has("height")) {
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, spec.getInt("height"));
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, spec.getInt("height"));
        }
        if (spec.has("keys")) options.putString("selected_keys", spec.getString("keys"));
        System.out.println("android -> widget " + id + " added " + spec);
        // Handing the options over through the manager is what lets the widget see them; settle
        // then lets a redraw finish.
        AppWidgetManager.getInstance(context).updateAppWidgetOptions(id, options);
        settle();
    }

    /**
     * Opens WidgetConfigActivity for the widget at position "config" in widgets, so {"config": 0}
     * means the first widget added; an index past the list throws. It types the search text, taps
     * the listed rows, prints every row's check state and title with the hint, then presses the
     * named button.
     */
    private void config(JSONObject call) throws Exception {
        int id = widgets.get(call.getInt("config"));
        Intent intent = new Intent(context, WidgetConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetConfigActivity> controller = Robolectric.buildActivity(WidgetConfigActivity.class, intent).setup();
        WidgetConfigActivity screen = controller.get();
        // Search is typed before any tap, so taps only reach rows the filtered list still shows.
        if (call.has("search")) ((EditText) screen.findViewById(R.id.config_search)).setText(call.getString("search"));
        JSONArray taps = call.optJSONArray("tap");
        for (int i = 0; taps != null && i < taps.length(); i++) {
            // Each tap scans all rows and clicks every one whose CatalogItem key matches, so a key
            // listed twice is clicked twice.
            ListView list = screen.findViewById(R.id.config_list);
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                if (((ir.tapsell.plus.CatalogItem) list.getAdapter().getItem(row)).key.equals(taps.getString(i))) {
                    // The row view is built fresh from the adapter, with no recycled view, and
                    // clicked, so the click runs whatever listener the adapter attaches.
                    list.getAdapter().getView(row, null, list).performClick();
                }
            }
            settle();
        }
        ListView list = screen.findViewById(R.id.config_list);
        StringBuilder rows = new StringBuilder();
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View view = list.getAdapter().getView(row, null, list);
            // Each row prints as " [x] title" or " [ ] title", read from its checkbox and title
            // views.
            rows.append(((CheckBox) view.findViewById(R.id.config_item_check)).isChecked() ? " [x] " : " [ ] ")
                    .append(((TextView) view.findViewById(R.id.config_item_title)).getText());
        }
        // The empty-list text is added only while its view is visible.
        System.out.println("screen widget " + id + ":" + rows + " | " + text(screen.findViewById(R.id.config_hint))
                + (screen.findViewById(R.id.config_empty).getVisibility() == View.VISIBLE ? " | " + text(screen.findViewById(R.id.config_empty)) : ""));
        String click = call.optString("click");
        // Maps the click word to a button id; a missing or unknown word gives 0, and then nothing
        // is pressed.
        int button = "save".equals(click) ? R.id.config_save : "cancel".equals(click) ? R.id.config_cancel : "open".equals(click) ? R.id.config_open_app : 0;
        if (button != 0) {
            screen.findViewById(button).performClick();
            settle();
            // Reports whether the screen is finishing, its result code and the selected_keys
            // option the widget now holds; for open it also reports the activity that was started.
            System.out.println("screen " + click + ": finished=" + screen.isFinishing() + " result=" + shadowOf(screen).getResultCode()
                    + " selected_keys=" + AppWidgetManager.getInstance(context).getAppWidgetOptions(id).getString("selected_keys")
                    + ("open".equals(click) ? " started=" + shadowOf(screen).getNextStartedActivity() : ""));
        }
    }

    /**
     * start brings up MarketDataServer with port argument 0 and the data file from -Dmarket, then
     * publishes its url in the nabze.market.base system property. Any other word stops a running
     * server, and does nothing before the first start.
     */
    private void market(String what) throws Exception {
        if ("start".equals(what)) {
            market = MarketDataServer.start(0, Paths.get(System.getProperty("market", "stubs/market-data.json")));
            System.setProperty("nabze.market.base", market.url());
            System.out.println("market-data stand-in at " + market.url());
        } else if (market != null) {
            market.stop();
            System.out.println("market-data stand-in stopped");
        }
    }

    /** Runs the main looper, giving background threads (refreshes, ad loads) time to post their work. */
    private static void settle() throws InterruptedException {
        // Ten rounds of advancing the looper clock by 100 ms and sleeping 100 ms of real time,
        // about one second of each, so both delayed posts and posts from other threads get their
        // chance.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printEffects(DartMessenger messenger) {
        // Prints only the messages added since the last call, leaving printed at the end of the
        // list.
        for (; printed < messenger.sent.size(); printed++) {
            DartMessenger.Sent sent = messenger.sent.get(printed);
            System.out.println("  app -> dart " + sent.channel() + " " + sent.method() + ": " + sent.arguments());
        }
        // The list is not in posting order: print each notification not printed yet.
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // add returns false for a notification printed before, which is then skipped.
            if (!notified.add(n)) continue;
            // A notification without a content intent prints "tap opens nothing".
            Intent tap = n.contentIntent != null ? shadowOf(n.contentIntent).getSavedIntent() : null;
            System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " (tap opens " + (tap != null ? tap.getComponent().getShortClassName() + " open_target=" + tap.getStringExtra("open_target") : "nothing") + ")");
        }
        StringBuilder now = new StringBuilder();
        // The alarm list is rebuilt as text each time, with the trigger shown in local time and
        // the interval in whole hours, so a daily alarm prints "every 24h".
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            now.append("  alarm: ").append(intent.getAction()).append(" code ").append(shadowOf(alarm.operation).getRequestCode())
                    .append(" at ").append(new SimpleDateFormat("EEE yyyy-MM-dd HH:mm").format(new Date(alarm.triggerAtTime)))
                    .append(" every ").append(alarm.interval / 3600000).append("h is_weekly=").append(intent.getBooleanExtra("is_weekly", false)).append('\n');
        }
        // Printed only when the whole text changed; a list that has become empty prints "alarms:
        // none".
        if (!now.toString().equals(alarms)) System.out.print(now.length() == 0 ? "  alarms: none\n" : now);
        alarms = now.toString();
        for (int id : widgets) {
            View view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
            StringBuilder shown = new StringBuilder();
            collect(view, shown);
            // drawn.get is null for a widget never printed, so every new widget prints once.
            if (!shown.toString().equals(drawn.get(id))) System.out.println("  widget " + id + ":" + shown);
            drawn.put(id, shown.toString());
        }
    }

    /** The visible texts of a drawn widget, in layout order. */
    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels are collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return String.valueOf(((TextView) view).getText());
    }

    /** JSON to the plain maps, lists and numbers Flutter's codec hands the app. */
    private static Object plain(Object json) throws Exception {
        // Objects become HashMaps, so key order is not kept.
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(plain(((JSONArray) json).get(i)));
            return list;
        }
        // JSONObject.NULL becomes null; strings, booleans and numbers pass through with the type
        // the JSON parser gave them.
        return json == JSONObject.NULL ? null : json;
    }
}
