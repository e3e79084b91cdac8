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

/**
 * The mode picks the job. 0 refreshes the watchlist widgets, 1 and 2 run profile-installer steps,
 * and any other value runs the advertising-id step.
 */
public final class WidgetTask implements Runnable {
    public final int mode;
    public final Context context;

    public WidgetTask(Context context, int i) {
        this.mode = i;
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
                    // A missing manager or id array counts as no widgets, so the refresh falls
                    // through to the empty-keys path.
                    if (appWidgetManager == null || (appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)) == null) {
                        appWidgetIds = new int[0];
                    }
                    ArrayList arrayList = new ArrayList();
                    for (int appWidgetId : appWidgetIds) {
                        Intrinsics.checkNotNull(context);
                        CollectionsKt.addAll(arrayList, (Iterable) WatchlistWidgetHelper.loadSelectedKeys(context, appWidgetId));
                    }
                    // Keys from all widgets are deduplicated, so a key shared by several widgets
                    // is requested once.
                    List list3 = CollectionsKt.toList(CollectionsKt.toSet(arrayList));
                    // With no selected keys, the widgets are redrawn without a status message, and
                    // nothing is fetched or stored.
                    if (list3.isEmpty()) {
                        Intrinsics.checkNotNull(context);
                        WatchlistWidgetHelper.updateAllWidgets(context, null);
                        return;
                    }
                    Intrinsics.checkNotNull(context);
                    // Both maps start as the shared empty map and are replaced only when data
                    // arrives. An empty map later means nothing usable came back.
                    Map changes = MapsKt.emptyMap();
                    Map prices = changes;
                    if (!list3.isEmpty()) {
                        // The current time is added as an extra parameter, so every request URL
                        // differs.
                        String fetchJson = WatchlistWidgetHelper.fetchJson(System.getProperty("nabze.market.base", "https://api.tgju.org") + "/v1/widget/tmp?keys="
                                + CollectionsKt.joinToString((Iterable) list3, ",", "", "", -1, "...", null) + "&_="
                                + System.currentTimeMillis());
                        if (fetchJson != null) {
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            // Malformed JSON is swallowed. Entries parsed before the failure stay
                            // in the map.
                            try {
                                JSONObject optJSONObject = new JSONObject(fetchJson).optJSONObject("response");
                                if (optJSONObject != null) {
                                    JSONArray optJSONArray = optJSONObject.optJSONArray("indicators");
                                    if (optJSONArray != null) {
                                        int length = optJSONArray.length();
                                        for (int i4 = 0; i4 < length; i4++) {
                                            JSONObject optJSONObject2 = optJSONArray.optJSONObject(i4);
                                            if (optJSONObject2 != null) {
                                                String optString = optJSONObject2.optString("name");
                                                if (StringsKt.isBlank(optString)) {
                                                    // A blank name falls back to the slug field.
                                                    optString = optJSONObject2.optString("slug");
                                                }
                                                Intrinsics.checkNotNull(optString);
                                                // The first entry for each name wins and later
                                                // duplicates are skipped. Only prices above zero are
                                                // kept.
                                                if (!StringsKt.isBlank(optString) && !linkedHashMap.containsKey(optString)) {
                                                    Double parseNumber = WatchlistWidgetHelper.parseNumber(optJSONObject2.optString("p"));
                                                    if (parseNumber != null && parseNumber.doubleValue() > 0.0d) {
                                                        linkedHashMap.put(optString, parseNumber);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception unused) {
                            }
                            if (!linkedHashMap.isEmpty()) {
                                Map catalog = WatchlistWidgetHelper.catalogByKey(context);
                                prices = new LinkedHashMap();
                                // Prices are rebuilt in the deduplicated key order. Keys missing
                                // from the response are dropped.
                                for (String key : (List<String>) list3) {
                                    Double price = (Double) linkedHashMap.get(key);
                                    if (price != null) {
                                        double doubleValue = price;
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
                    if (!list3.isEmpty()) {
                        // Each key is fetched on its own thread, and all threads write into one
                        // synchronized map.
                        Map synchronizedMap = Collections.synchronizedMap(new LinkedHashMap());
                        Iterable iterable = (Iterable) list3;
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            Thread thread = new Thread(new DispatchRunnable(context, 1, (String) it.next(), synchronizedMap));
                            thread.start();
                            arrayList2.add(thread);
                        }
                        // Each join waits at most 7 seconds. With 3 keys, the total wait can reach
                        // 21 seconds.
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            try {
                                ((Thread) it2.next()).join(7000L);
                            } catch (InterruptedException unused2) {
                            }
                        }
                        Intrinsics.checkNotNull(synchronizedMap);
                        // The map is copied only after every join has returned or timed out.
                        changes = MapsKt.toMap(synchronizedMap);
                    }
                    // Prices and changes are stored only when non-empty, so a failed fetch leaves
                    // the previously saved values in place.
                    if (!prices.isEmpty()) {
                        JSONObject jSONObject2 = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) prices.entrySet()) {
                            jSONObject2.put((String) entry.getKey(), ((Number) entry.getValue()).doubleValue());
                        }
                        context.getSharedPreferences("nabze_widget_prefs", 0).edit().putString("prices", jSONObject2.toString()).apply();
                    }
                    if (!changes.isEmpty()) {
                        JSONObject jSONObject3 = new JSONObject();
                        for (Map.Entry entry2 : (Set<Map.Entry>) changes.entrySet()) {
                            PriceChange priceChange = (PriceChange) entry2.getValue();
                            // Each change is saved as an object, with p holding the percent and u
                            // holding the direction.
                            jSONObject3.put((String) entry2.getKey(), new JSONObject().put("p", priceChange.percent).put("u", priceChange.up));
                        }
                        context.getSharedPreferences("nabze_widget_prefs", 0).edit().putString("changes", jSONObject3.toString()).apply();
                    }
                    // The offline message shows only when neither prices nor changes were
                    // obtained.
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
            // Any throwable, checked or not, leaves run() as it is rather than wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /** Rethrows checked exceptions (e.g. from JSONObject.put) out of run() without wrapping them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
