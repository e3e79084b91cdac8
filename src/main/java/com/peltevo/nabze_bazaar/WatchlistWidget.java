/*
 * Drives a home-screen watchlist widget from system widget events and two custom broadcasts, and
 * leaves all drawing and data fetching to WatchlistWidgetHelper. Each path first redraws with a
 * status text (the loading string, or null for one resized widget) and then calls startRefresh.
 */
package com.peltevo.nabze_bazaar;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class WatchlistWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // The ids passed in are not used; every widget is redrawn with the loading text, then one
        // refresh is started for all of them.
        WatchlistWidgetHelper.updateAllWidgets(context, context.getString(R.string.widget_loading));
        WatchlistWidgetHelper.startRefresh(context);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        // Only the widget whose options changed is redrawn, with a null status, before a refresh
        // starts.
        WatchlistWidgetHelper.updateWidget(context, appWidgetId, null);
        WatchlistWidgetHelper.startRefresh(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // super runs first so standard widget broadcasts still reach onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        if (Intrinsics.areEqual(intent.getAction(), "com.peltevo.nabze_bazaar.WIDGET_REFRESH") || Intrinsics.areEqual(intent.getAction(), "com.peltevo.nabze_bazaar.WIDGET_PINNED")) {
            WatchlistWidgetHelper.updateAllWidgets(context, context.getString(R.string.widget_loading));
            WatchlistWidgetHelper.startRefresh(context);
        }
    }
}
