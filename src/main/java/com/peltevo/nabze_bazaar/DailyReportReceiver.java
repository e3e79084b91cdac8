/*
 * Posts the report notification when this receiver's broadcast arrives. The "is_weekly" extra
 * chooses between the daily and weekly title and body keys in "nabze_notification_prefs", which
 * MainActivity's setReportContent writes, and each falls back to built-in text.
 */
package com.peltevo.nabze_bazaar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ir.tapsell.plus.AppNotifications;

import kotlin.text.StringsKt;

public final class DailyReportReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a missing extra counts as daily, so only an explicit true selects the
        // weekly keys, the weekly fallback title and the weekly id.
        final boolean isWeekly =
            intent != null && intent.getBooleanExtra("is_weekly", false);
        final SharedPreferences prefs =
            context.getSharedPreferences("nabze_notification_prefs", Context.MODE_PRIVATE);

        final String customTitle = prefs.getString(
            isWeekly ? "weekly_report_title" : "report_title", null);
        // A stored title replaces the built-in one only when it is present and not blank.
        // The body below follows the same rule.
        final String title = customTitle != null && !StringsKt.isBlank(customTitle)
            ? customTitle
            : (isWeekly ? "گزارش هفتگی نبض بازار" : "گزارش روزانه نبض بازار");

        final String customBody = prefs.getString(
            isWeekly ? "weekly_report_body" : "report_body", null);
        final String body = customBody != null && !StringsKt.isBlank(customBody)
            ? customBody
            : "برای مشاهده قیمت\u200cهای به\u200cروز، اپ را باز کنید.";

        // Weekly reports go out with id 2405 and daily ones with 2404, and both pass the
        // "daily_report" action string.
        AppNotifications.post(
            isWeekly
                ? 2405
                : 2404,
            context,
            title,
            body,
            "daily_report"
        );

    }
}
