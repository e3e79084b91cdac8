/*
 * Runnable whose mode picks one of four jobs; any throwable from them is rethrown unchanged. Mode
 * 0 refreshes the watchlist home-screen widgets. It gathers the keys selected across every widget
 * instance, fetches prices in one JSON request and fetches per-key change data on parallel
 * threads. It then saves non-empty results to shared preferences and redraws all widgets, showing
 * an offline message when nothing arrived. Modes 1 and 2 call into ProfileInstallerInitializer,
 * and any other mode calls the advertising id provider.
 */
package ir.tapsell.plus;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.peltevo.nabze_bazaar.R;
import com.peltevo.nabze_bazaar.WatchlistWidget;
import com.peltevo.nabze_bazaar.WatchlistWidgetHelper;

import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WidgetTask implements Runnable {
    public final int mode;
    public final Context context;

    public WidgetTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Context context = this.context;
            switch (this.mode) {
                case 0: {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    ComponentName componentName = new ComponentName(context, WatchlistWidget.class);
                    int[] appWidgetIds;
                    // A missing manager or a null id array becomes an empty array, so the loop is
                    // skipped and the key list stays empty.
                    if (appWidgetManager == null || (appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)) == null) {
                        appWidgetIds = new int[0];
                    }
                    ArrayList selectedKeys = new ArrayList();
                    for (int appWidgetId : appWidgetIds) {
                        Intrinsics.checkNotNull(context);
                        CollectionsKt.addAll(selectedKeys, (Iterable) WatchlistWidgetHelper.loadSelectedKeys(context, appWidgetId));
                    }
                    // Passing through a set removes keys shared by several widgets and keeps
                    // first-seen order; for example, [a, b] and [b, c] become [a, b, c].
                    List keys = CollectionsKt.toList(CollectionsKt.toSet(selectedKeys));
                    // With no keys, the widgets are redrawn with no message and no network work is
                    // done.
                    if (keys.isEmpty()) {
                        Intrinsics.checkNotNull(context);
                        WatchlistWidgetHelper.updateAllWidgets(context, null);
                        return;
                    }
                    Intrinsics.checkNotNull(context);
                    // Both maps start as the same empty map. prices is replaced only when the
                    // fetch yields named prices, and changes only after the threads run.
                    Map changes = MapsKt.emptyMap();
                    Map prices = changes;
                    if (!keys.isEmpty()) {
                        // A system property can override the base address. Keys are joined with
                        // commas without truncation, and the current time in milliseconds makes
                        // each request address different.
                        String fetchJson = WatchlistWidgetHelper.fetchJson(System.getProperty("nabze.market.base", "https://api.tgju.org") + "/v1/widget/tmp?keys="
                                + CollectionsKt.joinToString(keys, ",", "", "", -1, "...", null) + "&_="
                                + System.currentTimeMillis());
                        if (fetchJson != null) {
                            LinkedHashMap namedPrices = new LinkedHashMap();
                            // Malformed JSON is swallowed, keeping any prices collected before the
                            // failure.
                            try {
                                JSONObject response = new JSONObject(fetchJson).optJSONObject("response");
                                if (response != null) {
                                    JSONArray indicators = response.optJSONArray("indicators");
                                    if (indicators != null) {
                                        int length = indicators.length();
                                        for (int i = 0; i < length; i++) {
                                            JSONObject indicator = indicators.optJSONObject(i);
                                            if (indicator != null) {
                                                String name = indicator.optString("name");
                                                // An indicator with a blank name falls back to its
                                                // slug; if both are blank, it is skipped.
                                                if (StringsKt.isBlank(name)) {
                                                    name = indicator.optString("slug");
                                                }
                                                Intrinsics.checkNotNull(name);
                                                // The first indicator with a given name wins, and
                                                // later duplicates are ignored.
                                                if (!StringsKt.isBlank(name) && !namedPrices.containsKey(name)) {
                                                    Double price = WatchlistWidgetHelper.parseNumber(indicator.optString("p"));
                                                    // Only prices that parse to a positive number are
                                                    // kept; a null parse or a value of zero or less is
                                                    // dropped.
                                                    if (price != null && price.doubleValue() > 0.0d) {
                                                        namedPrices.put(name, price);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception unused) {
                            }
                            if (!namedPrices.isEmpty()) {
                                Map catalog = WatchlistWidgetHelper.catalogByKey(context);
                                prices = new LinkedHashMap();
                                // Only requested keys that equal an indicator's name or slug get a
                                // price, in the order of the key list.
                                for (String key : (List<String>) keys) {
                                    Double price = (Double) namedPrices.get(key);
                                    if (price != null) {
                                        double doubleValue = price;
                                        // A key missing from the catalog keeps its price
                                        // unchanged. For example, a rial entry fetched as 600000
                                        // is stored as 60000.0.
                                        CatalogItem item = (CatalogItem) catalog.get(key);
                                        // Rial prices (catalog flag r) are shown divided by ten, in toman.
                                        if (item != null && item.rial) {
                                            doubleValue /= 10.0;
                                        }
                                        prices.put(key, doubleValue);
                                    }
                                }
                            }
                        }
                    }
                    if (!keys.isEmpty()) {
                        // The map is shared with every worker thread, so it is synchronized.
                        Map synchronizedMap = Collections.synchronizedMap(new LinkedHashMap());
                        ArrayList threads = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
                        Iterator it = keys.iterator();
                        while (it.hasNext()) {
                            // One thread per key, all started before any join, so the lookups run
                            // in parallel.
                            Thread thread = new Thread(new DispatchRunnable(context, 1, (String) it.next(), synchronizedMap));
                            thread.start();
                            threads.add(thread);
                        }
                        // Joins run one after another with up to 7000 ms each, so three stuck
                        // threads can hold this task for about 21 seconds. An interrupt only skips
                        // to the next join.
                        Iterator it2 = threads.iterator();
                        while (it2.hasNext()) {
                            try {
                                ((Thread) it2.next()).join(7000L);
                            } catch (InterruptedException unused2) {
                            }
                        }
                        Intrinsics.checkNotNull(synchronizedMap);
                        // The copy is a snapshot, so threads still running after their join cannot
                        // change what is saved below.
                        changes = MapsKt.toMap(synchronizedMap);
                    }
                    // Prices are written only when non-empty, so a failed fetch keeps the
                    // previously saved prices.
                    if (!prices.isEmpty()) {
                        JSONObject storedPrices = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) prices.entrySet()) {
                            storedPrices.put((String) entry.getKey(), ((Number) entry.getValue()).doubleValue());
                        }
                        // apply() updates the preferences in memory at once and writes them to
                        // disk in the background.
                        context.getSharedPreferences("nabze_widget_prefs", Context.MODE_PRIVATE).edit().putString("prices", storedPrices.toString()).apply();
                    }
                    if (!changes.isEmpty()) {
                        JSONObject storedChanges = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) changes.entrySet()) {
                            PriceChange priceChange = (PriceChange) entry.getValue();
                            // Each change is saved as an object with its percent under p and its
                            // direction flag under u.
                            storedChanges.put((String) entry.getKey(), new JSONObject().put("p", priceChange.percent).put("u", priceChange.up));
                        }
                        context.getSharedPreferences("nabze_widget_prefs", Context.MODE_PRIVATE).edit().putString("changes", storedChanges.toString()).apply();
                    }
                    // The offline message appears only when both prices and changes are empty;
                    // otherwise it is null.
                    WatchlistWidgetHelper.updateAllWidgets(context,
                            prices.isEmpty() && changes.isEmpty() ? context.getString(R.string.widget_offline) : null);
                    return;
                }
                case 1:
                    ProfileInstallerInitializer.c(context);
                    return;
                case 2:
                    ProfileInstallerInitializer.b(context);
                    return;
                default:
                    TapsellAdvertisingIdProvider.d(context);
                    return;
            }
        } catch (Throwable th) {
            // rethrowUnchecked never returns, so this throw only ends the method and the original
            // throwable reaches the caller.
            throw rethrowUnchecked(th);
        }
    }

    /** Rethrows checked exceptions (e.g. from JSONObject.put) out of run() without wrapping them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the throwable keeps its own type.
        throw (T) thrown;
    }
}
