package com.peltevo.nabze_bazaar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ir.tapsell.plus.AppNotifications;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Re-arms the report schedule when the device finishes booting or this package is replaced. Any
 * other action, or a null intent, does nothing.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent != null ? intent.getAction() : null;
            if ("android.intent.action.BOOT_COMPLETED".equals(action)
                    || "android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
                final SharedPreferences prefs = context.getSharedPreferences(
                    "nabze_notification_prefs", Context.MODE_PRIVATE);
                String payload = prefs.getString("report_slots", null);
                // When no slot payload is stored, or the stored one is blank, a payload is
                // rebuilt from the legacy "report_times" list.
                if (payload == null || StringsKt.isBlank(payload)) {
                    // Fall back to the older comma-separated "HH:mm" time list.
                    final String legacy = prefs.getString(
                        "report_times", "");
                    List<Pair> parsedTimes = new ArrayList<>();
                    for (String value : (Iterable<String>) StringsKt.split(
                            legacy != null ? legacy : "", new String[]{","}, false, 0)) {
                        List<String> parts = StringsKt.split(
                            StringsKt.trim((CharSequence) value).toString(), new String[]{":"}, false, 2);
                        final Integer hour;
                        final Integer minute;
                        Pair parsedData = null;
                        // An entry is kept only if it splits into exactly two parts, toIntOrNull gives a
                        // value for both, and they form a clock time (hour 0–23, minute 0–59).
                        // Other entries are dropped silently.
                        if (parts.size() == 2
                                && (hour = StringsKt.toIntOrNull(parts.get(0))) != null
                                && (minute = StringsKt.toIntOrNull(parts.get(1))) != null
                                && hour >= 0 && hour < 24 && minute >= 0 && minute < 60) {
                            parsedData = new Pair(hour, minute);
                        }
                        if (parsedData != null) {
                            parsedTimes.add(parsedData);
                        }
                    }
                    // If no legacy entry is valid, nothing is scheduled.
                    if (parsedTimes.isEmpty()) return;
                    final JSONArray slots = new JSONArray();
                    for (Pair slot : parsedTimes) {
                        // Each legacy time becomes a slot with "d" true and "w" 1. For example,
                        // Pair(8, 30) gives {"d":true,"w":1,"h":8,"m":30}.
                        slots.put(new JSONObject()
                            .put("d", true)
                            .put("w", 1)
                            .put("h", ((Number) slot.getFirst()).intValue())
                            .put("m", ((Number) slot.getSecond()).intValue()));
                    }
                    payload = new JSONObject().put("slots", slots).toString();
                }
                AppNotifications.INSTANCE.scheduleReports(context, payload);
            }
        } catch (Throwable e) {
            // Any failure, including a JSONException from the rebuild, propagates out of onReceive
            // unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
