/*
 * Bridges three Dart method channels to native code, with state kept in SharedPreferences.
 * "nabze_notification_prefs" holds report slots, report text and a parked notification target.
 * DailyReportReceiver and BootReceiver read the same prefs, and "nabze_widget_prefs" holds the
 * widget payload, catalog and theme flag. A notification tap carries an "open_target" extra.
 * onCreate always parks it under "pending_action". onNewIntent sends it straight to Dart once the
 * notifications channel exists and parks it otherwise. Dart collects a parked target with
 * consumePendingAction. Incoming calls can only be answered after configureFlutterEngine has
 * registered the handlers.
 */
package com.peltevo.nabze_bazaar;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodChannel;

import ir.tapsell.plus.AppNotifications;
import ir.tapsell.plus.ReportChannel;
import ir.tapsell.plus.WidgetPinning;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Hosts the Flutter UI and provides the native channels the Dart side needs:
 * the Tapsell app key, the device-local notification scheduler, and the
 * home-screen watchlist widget.
 */
public final class MainActivity extends FlutterActivity {
    /**
     * The Dart side must open a channel with this exact name, because onNewIntent also calls into
     * Dart over it.
     */
    private final String channelName = "com.peltevo.nabze_bazaar/notifications";
    /**
     * Set in configureFlutterEngine and null before that, which is why onNewIntent checks it and
     * parks the target in prefs instead.
     */
    private MethodChannel channel;

    private final String homeWidgetChannelName =
            "com.peltevo.nabze_bazaar/home_widget";

    /**
     * All three handlers are registered on the same Dart messenger taken from the engine's
     * executor.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        DartExecutor binaryMessenger = flutterEngine.dartExecutor;
        DartMessenger messenger = binaryMessenger.dartMessenger;

        // Answers only "getAppKey", reading the key from the application's manifest meta-data. If
        // the application has no meta-data bundle at all, Dart receives null.
        new MethodChannel(messenger,
            "com.peltevo.nabze_bazaar/ad_config"
        ).setMethodCallHandler((call, result) -> {
            try {
                if (Intrinsics.areEqual(call.method, "getAppKey")) {
                    final ApplicationInfo info = getPackageManager()
                        .getApplicationInfo(
                            getPackageName(),
                            PackageManager.GET_META_DATA);
                    final BaseBundle metaData = info.metaData;
                    result.success(
                        metaData != null
                            ? metaData.getString("nabze.tapsell.APP_KEY")
                            : null
                    );
                } else {
                    result.notImplemented();
                }
            } catch (Throwable e) {
                // getApplicationInfo declares a checked NameNotFoundException, and rethrow lets
                // the lambda pass it on unwrapped.
                throw rethrow(e);
            }
        });

        channel = new MethodChannel(messenger, channelName);
        channel.setMethodCallHandler((call, result) -> {
            // A null method name becomes the empty string, because a switch on a null String would
            // throw; it then lands in notImplemented.
            switch (call.method != null ? call.method : "") {
                case "initialize":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        final NotificationManager manager =
                                getSystemService(NotificationManager.class);
                        // The channel is built only on Android O and later, and only when
                        // ReportChannel.find finds none. Repeated initialize calls therefore
                        // don't recreate it.
                        if (manager != null && ReportChannel.find(manager) == null) {
                            final NotificationChannel channel =
                                    ReportChannel.create();
                            ReportChannel.describe(channel);
                            manager.createNotificationChannel(channel);
                        }
                    }
                    // Runs on every initialize call. requestNotificationPermission itself does
                    // nothing below API 33 or once the permission is held.
                    requestNotificationPermission();
                    result.success(null);
                    break;
                case "permissionGranted":
                    // Below Android 13 there is no runtime notification permission, so true is
                    // reported without any check.
                    result.success(
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                                    || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                                            == PackageManager.PERMISSION_GRANTED);
                    break;
                case "show":
                    final String title = (String) call.argument("title");
                    final String body = (String) call.argument("body");
                    final Integer id = (Integer) call.argument("id");
                    final String action = (String) call.argument("action");
                    // Missing arguments fall back to id 2401, built-in text and the "alerts"
                    // action. Whatever AppNotifications.post returns is passed back to Dart.
                    result.success(AppNotifications.post(id != null ? id : 2401, this,
                                title != null ? title : "نبض بازار",
                                body != null ? body : "گزارش جدید بازار آماده است.",
                                action != null ? action : "alerts"));
                    break;
                // Blanking "report_slots" makes BootReceiver treat the stored slots as absent, so
                // after a reboot it rebuilds from "report_times" rather than restoring the
                // cancelled slots.
                case "cancelReport":
                    getSharedPreferences("nabze_notification_prefs", MODE_PRIVATE)
                            .edit()
                            .putString("report_slots", "")
                            .apply();
                    final AlarmManager alarmManager =
                            (AlarmManager) getSystemService(ALARM_SERVICE);
                    if (alarmManager != null) {
                        // Cancels one alarm per hour of the day, with request codes 3200 to 3223;
                        // for hour 7 that is action "com.peltevo.nabze_bazaar.REPORT.7" and code
                        // 3207. A PendingIntent matches by component, action and request code, not
                        // extras, so only alarms created with these same values are cancelled.
                        for (int hour = 0; hour < 24; hour++) {
                            final Intent intent = new Intent(this,
                                    DailyReportReceiver.class)
                                    .setAction("com.peltevo.nabze_bazaar.REPORT." + hour)
                                    .putExtra("is_weekly", false);
                            final PendingIntent pendingIntent =
                                    PendingIntent.getBroadcast(this,
                                            3200 + hour,
                                            intent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                                    | PendingIntent.FLAG_IMMUTABLE);
                            alarmManager.cancel(pendingIntent);
                        }
                    }
                    // Reports true even when no AlarmManager was available and nothing was
                    // cancelled.
                    result.success(true);
                    break;
                // Missing arguments are stored as empty strings, which DailyReportReceiver treats
                // as blank and replaces with its built-in text.
                case "setReportContent":
                    final String dailyTitle = (String) call.argument("title");
                    final String dailyBody = (String) call.argument("body");
                    final String weeklyTitle = (String) call.argument("weeklyTitle");
                    final String weeklyBody = (String) call.argument("weeklyBody");
                    getSharedPreferences("nabze_notification_prefs", MODE_PRIVATE)
                            .edit()
                            .putString(
                                    "report_title",
                                    dailyTitle != null ? dailyTitle : "")
                            .putString(
                                    "report_body",
                                    dailyBody != null ? dailyBody : "")
                            .putString(
                                    "weekly_report_title",
                                    weeklyTitle != null ? weeklyTitle : "")
                            .putString(
                                    "weekly_report_body",
                                    weeklyBody != null ? weeklyBody : "")
                            .apply();
                    result.success(true);
                    break;
                case "scheduleReport":
                    // The payload goes unchanged, even when null, to the same scheduler
                    // BootReceiver calls after a reboot; no fallback is built here.
                    final String payload = (String) call.argument("payload");
                    AppNotifications.INSTANCE.scheduleReports(this, payload);
                    result.success(true);
                    break;
                // A blank URL reports false without trying. Otherwise any exception from
                // startActivity also reports false, for example when no activity handles the
                // scheme. NEW_TASK starts the viewer in its own task.
                case "openUrl":
                    final String url =
                            (String) call.argument("url");
                    final String safeUrl = url != null ? url : "";
                    boolean opened = false;
                    if (!StringsKt.isBlank(safeUrl)) {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(safeUrl))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            opened = true;
                        } catch (Exception ignored) { opened = false; }
                    }
                    result.success(opened);
                    break;
                // Reads the target parked by onCreate or onNewIntent and removes it, so a second
                // call returns null until another tap parks a new one.
                case "consumePendingAction":
                    final SharedPreferences consumePrefs = getSharedPreferences("nabze_notification_prefs", Context.MODE_PRIVATE);
                    final String pending = consumePrefs.getString("pending_action", null);
                    if (pending != null) consumePrefs.edit().remove("pending_action").apply();
                    result.success(pending);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        });

        // Every case on this channel answers with a boolean, except unknown methods, which get
        // notImplemented.
        final MethodChannel homeWidgetChannel =
                new MethodChannel(messenger, homeWidgetChannelName);
        homeWidgetChannel.setMethodCallHandler((call, result) -> {
            switch (call.method != null ? call.method : "") {
                case "update": {
                    final String payload = (String) call.argument("payload");
                    final String safe = payload != null ? payload : "";
                    // A blank payload clears the widget prefs instead of being stored.
                    if (StringsKt.isBlank(safe)) {
                        WatchlistWidgetHelper.clearWidgetPrefs(this);
                    } else {
                        // The "dark" flag is taken from the payload only when the key exists.
                        // Invalid JSON or a missing key leaves dark null, so the stored
                        // "dark_theme" stays as it was, while the raw payload is stored in every
                        // case.
                        Boolean dark;
                        try {
                            final JSONObject json = new JSONObject(safe);
                            dark = json.has("dark") ? json.optBoolean("dark") : null;
                        } catch (Exception e) {
                            dark = null;
                        }
                        SharedPreferences.Editor prefsEdit =
                                getSharedPreferences(
                                        "nabze_widget_prefs",
                                        Context.MODE_PRIVATE)
                                        .edit();
                        prefsEdit.putString(
                                "payload",
                                safe);
                        if (dark != null) {
                            prefsEdit.putBoolean(
                                    "dark_theme",
                                    dark);
                        }
                        prefsEdit.apply();
                        // apply updates the in-memory prefs at once, so the redraw already sees
                        // the new payload; the refresh starts after that.
                        WatchlistWidgetHelper.updateAllWidgets(this, null);
                        WatchlistWidgetHelper.startRefresh(this);
                    }
                    result.success(true);
                    break;
                }
                // A supplied "dark" flag is saved and the widgets are redrawn before
                // clearWidgetPrefs runs. Without the flag, only the clear happens.
                case "clear": {
                    final Boolean dark = (Boolean) call.argument("dark");
                    if (dark != null) {
                        getSharedPreferences(
                                "nabze_widget_prefs",
                                Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean(
                                        "dark_theme",
                                        dark)
                                .apply();
                        WatchlistWidgetHelper.updateAllWidgets(this, null);
                    }
                    WatchlistWidgetHelper.clearWidgetPrefs(this);
                    result.success(true);
                    break;
                }
                case "pinWidget": {
                    boolean canPin = false;
                    // Pinning needs API 26 and launcher support. If either is missing, or the
                    // support check throws, false is reported and no request is made.
                    if (Build.VERSION.SDK_INT
                            >= Build.VERSION_CODES.O) {
                        final AppWidgetManager supportManager =
                                AppWidgetManager.getInstance(this);
                        if (supportManager != null) {
                            try {
                                canPin =
                                        supportManager
                                                .isRequestPinAppWidgetSupported();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    if (canPin) {
                        final AppWidgetManager manager =
                                AppWidgetManager.getInstance(this);
                        // A second getInstance is taken here, and a null result still reports
                        // false rather than throwing.
                        if (manager == null) {
                            result.success(false);
                            break;
                        }
                        final ComponentName provider =
                                new ComponentName(this,
                                        WatchlistWidget.class);
                        // The WIDGET_PINNED broadcast to WatchlistWidget (request code 4300) goes
                        // to WidgetPinning.requestPin with the provider. An exception from that call
                        // reports false.
                        final PendingIntent pin = PendingIntent.getBroadcast(
                                this,
                                4300,
                                new Intent(this, WatchlistWidget.class)
                                        .setAction(
                                                "com.peltevo.nabze_bazaar.WIDGET_PINNED"),
                                PendingIntent.FLAG_UPDATE_CURRENT
                                        | PendingIntent.FLAG_IMMUTABLE);
                        boolean requested = false;
                        try {
                            requested = WidgetPinning.requestPin(
                                            manager,
                                            provider,
                                            pin);
                        } catch (Exception ignored) {
                        }
                        result.success(requested);
                    } else {
                        result.success(false);
                    }
                    break;
                }
                // Gives the same support check as the first half of pinWidget, but never sends a
                // pin request.
                case "canPin": {
                    boolean support = false;
                    if (Build.VERSION.SDK_INT
                            >= Build.VERSION_CODES.O) {
                        final AppWidgetManager manager =
                                AppWidgetManager.getInstance(this);
                        if (manager != null) {
                            try {
                                support =
                                        manager
                                                .isRequestPinAppWidgetSupported();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    result.success(support);
                    break;
                }
                case "saveCatalog": {
                    final String catalog =
                            (String) call.argument("payload");
                    final String safeCatalog =
                            catalog != null ? catalog : "";
                    // A blank catalog is ignored and the stored one kept, yet the call
                    // still reports true.
                    if (!StringsKt.isBlank(safeCatalog)) {
                        getSharedPreferences(
                                "nabze_widget_prefs",
                                Context.MODE_PRIVATE)
                                .edit()
                                .putString(
                                        "catalog",
                                        safeCatalog)
                                .apply();
                        // The redraw happens only when a catalog was actually stored.
                        WatchlistWidgetHelper.updateAllWidgets(this, null);
                    }
                    result.success(true);
                    break;
                }
                default:
                    result.notImplemented();
                    break;
            }
        });
    }

    /**
     * Makes sure the report channel exists and asks for notification permission on every creation.
     * A launch with an "open_target" parks it. A launch without one removes any parked value, so a
     * target from an earlier tap is not replayed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppNotifications.ensureReportChannel(this);
        requestNotificationPermission();
        final String target = inputNotificationTarget(getIntent());
        if (target != null) getSharedPreferences("nabze_notification_prefs", MODE_PRIVATE).edit().putString("pending_action", target).apply();
        else getSharedPreferences("nabze_notification_prefs", MODE_PRIVATE).edit().remove("pending_action").apply();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent, whose extra
        // inputNotificationTarget then reads and strips.
        setIntent(intent);
        final String target = inputNotificationTarget(intent);
        if (target == null) return;
        // Once the engine is configured, the tap goes straight to Dart as "onNotificationTap".
        // Before that, it waits in "pending_action" for consumePendingAction.
        if (channel != null) channel.invoke("onNotificationTap", target, null);
        else getSharedPreferences("nabze_notification_prefs", MODE_PRIVATE).edit().putString("pending_action", target).apply();
    }

    /**
     * Returns a non-blank "open_target" from the intent, or null.
     */
    private String inputNotificationTarget(Intent intent) {
        if (intent == null) return null;
        final String target = intent.getStringExtra("open_target");
        // The extra is removed after reading, so the same intent does not yield the target twice.
        // A blank target yields null.
        intent.removeExtra("open_target");
        return target != null && !StringsKt.isBlank(target) ? target : null;
    }

    private void requestNotificationPermission() {
        // 33 is Android 13, the first level with the POST_NOTIFICATIONS runtime permission.
        // Request code 2402 is only passed along with the request.
        if (Build.VERSION.SDK_INT < 33) return;
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    2402);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
