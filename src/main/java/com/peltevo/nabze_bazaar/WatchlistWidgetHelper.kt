/*
 * Renders the home-screen watchlist widget from JSON kept in one private preferences file: a
 * "payload" of rows with an update time, a "prices" map, a "changes" map and an optional "catalog"
 * describing each key. updateWidget first picks keys to show: widget options, then cached payload
 * rows, then the catalog. It cuts them to what the current widget height fits, merges each key's
 * price, fallback row value and change, and pushes one RemoteViews with click intents for opening
 * the app, configuring and refreshing. startRefresh runs a WidgetTask on a new thread, while
 * fetchJson and parseNumber are standalone helpers that return null instead of throwing.
 * clearWidgetPrefs drops the cached data and redraws every placed widget.
 */
package com.peltevo.nabze_bazaar

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.RemoteViews
import ir.tapsell.plus.CatalogItem
import ir.tapsell.plus.NumberPatterns
import ir.tapsell.plus.PriceChange
import ir.tapsell.plus.WidgetRow
import ir.tapsell.plus.WidgetTask
import ir.tapsell.plus.WidgetTheme
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import org.json.JSONObject

/**
 * Every method here reads this one file; the catalog, payload, prices, changes and theme keys all
 * live in it.
 */
private const val PREFS_NAME = "nabze_widget_prefs"
/**
 * When this key is present its boolean overrides the system night mode in resolveWidgetTheme; when
 * absent the system setting decides.
 */
private const val PREF_DARK_THEME = "dark_theme"

/**
 * App Widget helper: renders the watchlist widget from the cached payload,
 * prices and changes stored in the widget preferences.
 */
object WatchlistWidgetHelper {
    /**
     * Returned by loadCatalog when no catalog is stored, it fails to parse or it yields no valid
     * items; its order then also sets the last-resort key order in loadSelectedKeys.
     */
    val defaultCatalog = listOf(
        CatalogItem("price_dollar_rl", "دلار آزاد", "تومان", true, "ارز"),
        CatalogItem("geram18", "طلای ۱۸ عیار", "تومان", true, "طلا"),
        CatalogItem("sekee", "سکه امامی", "تومان", true, "سکه"),
        CatalogItem("crypto-bitcoin", "بیت\u200cکوین", "دلار", false, "کریپتو"),
    )

    /**
     * The four id arrays are parallel: index i in each names the container, title, change and
     * value views of the same slot, so all must stay six long and in the same order, matching the
     * take(6) caps and the upper bound of calculateAllowedRows.
     */
    val rowIds = intArrayOf(
        R.id.widget_row_1,
        R.id.widget_row_2,
        R.id.widget_row_3,
        R.id.widget_row_4,
        R.id.widget_row_5,
        R.id.widget_row_6,
    )
    val titleIds = intArrayOf(
        R.id.widget_title_1,
        R.id.widget_title_2,
        R.id.widget_title_3,
        R.id.widget_title_4,
        R.id.widget_title_5,
        R.id.widget_title_6,
    )
    val changeIds = intArrayOf(
        R.id.widget_change_1,
        R.id.widget_change_2,
        R.id.widget_change_3,
        R.id.widget_change_4,
        R.id.widget_change_5,
        R.id.widget_change_6,
    )
    val valueIds = intArrayOf(
        R.id.widget_value_1,
        R.id.widget_value_2,
        R.id.widget_value_3,
        R.id.widget_value_4,
        R.id.widget_value_5,
        R.id.widget_value_6,
    )

    /**
     * Reparses the stored catalog on every call; loadCatalog has already dropped repeated keys, so
     * associateBy sees each key once.
     */
    @JvmStatic fun catalogByKey(context: Context): Map<String, CatalogItem> = loadCatalog(context).associateBy { it.key }

    @JvmStatic fun startRefresh(context: Context) {
        // Only the application context goes to the thread, so the background work does not keep an
        // activity or receiver context alive.
        val applicationContext = context.applicationContext
        // Refresh runs on a background thread.
        Thread(WidgetTask(applicationContext, 0)).start()
    }

    /**
     * Returns the body text for any 2xx status and null for a malformed URL, a connect or read
     * failure, a timeout or any other status. It does blocking I/O, so callers must be off the
     * main thread.
     */
    @JvmStatic fun fetchJson(url: String): String? {
        val connection = try {
            (URL(url).openConnection() as HttpURLConnection).apply {
                // Both phases give up after 8 seconds, so a stalled server ends in null instead of
                // hanging the refresh thread.
                connectTimeout = 8_000
                readTimeout = 8_000
                setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Android 13; Mobile) AppleWebKit/537.36 Chrome/124.0 Mobile Safari/537.36",
                )
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Cache-Control", "no-cache")
            }
        } catch (_: Exception) {
            return null
        }
        return try {
            connection.connect()
            val status = connection.responseCode
            // A 304 and a 404 both yield null, so callers cannot tell an error status from a
            // network failure.
            if (status !in 200..299) null else connection.inputStream.bufferedReader().use { it.readText() }
        } catch (_: Exception) {
            null
        } finally {
            // Runs whether reading succeeded or threw; an exception from disconnect is swallowed
            // so it cannot replace the result.
            try {
                connection.disconnect()
            } catch (_: Exception) {
                // ignore
            }
        }
    }

    /**
     * Keeps ASCII digits, Persian digits U+06F0–U+06F9, Arabic-Indic digits U+0660–U+0669, dots
     * and minus signs, maps the non-ASCII digits to ASCII and drops everything else. The result
     * parses only if NumberPatterns.DECIMAL matches it.
     */
    @JvmStatic fun parseNumber(raw: String?): Double? {
        // Null, empty or whitespace-only input returns null before any scanning.
        if (raw.isNullOrBlank()) return null
        val normalized = StringBuilder()
        var index = 0
        while (index < raw.length) {
            val ch = raw[index].code
            when {
                ch in 48..57 -> {
                    normalized.append(ch.toChar())
                }
                // Subtracting the block start and adding 48, the code of '0', maps each digit to
                // its ASCII twin, e.g. U+06F5 becomes '5'.
                ch in 0x06F0..0x06F9 -> normalized.append((ch - 0x06F0 + 48).toChar())
                ch in 0x0660..0x0669 -> normalized.append((ch - 0x0660 + 48).toChar())
                // Commas, spaces and letters fall through the when and vanish, so "1,234 x"
                // normalizes to "1234"; a second dot or an inner minus survives and is left to the
                // pattern check.
                ch == '.'.code || ch == '-'.code -> normalized.append(ch.toChar())
            }
            index++
        }
        return try {
            val value = normalized.toString()
            if (NumberPatterns.DECIMAL.matcher(value).matches()) value.toDouble() else null
        } catch (_: NumberFormatException) {
            null
        }
    }

    /**
     * Each object in the stored "items" array supplies k, t, u, r (default false) and c, passed to
     * CatalogItem in that order.
     */
    @JvmStatic fun loadCatalog(context: Context): List<CatalogItem> {
        val raw = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString("catalog", null) ?: return defaultCatalog
        return try {
            // A missing or non-array items field also yields the default catalog.
            val items = JSONObject(raw).optJSONArray("items") ?: return defaultCatalog
            val list = ArrayList<CatalogItem>()
            val seen = LinkedHashSet<String>()
            for (index in 0 until items.length()) {
                val item = items.optJSONObject(index) ?: continue
                val key = item.optString("k")
                val title = item.optString("t")
                // Items lacking a key or title are skipped, and seen.add returns false for a
                // repeated key, so only the first survives; keys a, b, a give a list of a, b.
                if (key.isBlank() || title.isBlank() || !seen.add(key)) continue
                list.add(
                    CatalogItem(key, title, item.optString("u"), item.optBoolean("r", false), item.optString("c")),
                )
            }
            // A stored array with no valid items falls back to the default rather than leaving
            // nothing to show.
            if (list.isEmpty()) defaultCatalog else list
        } catch (_: Exception) {
            defaultCatalog
        }
    }

    /** Keys chosen for the widget, falling back to cached rows and then to the catalog. */
    @JvmStatic fun loadSelectedKeys(context: Context, appWidgetId: Int): List<String> {
        // First source: a comma-separated "selected_keys" string in this instance's options
        // bundle, trimmed, with blanks removed, capped at six; " a, ,b " gives [a, b]. An id of 0
        // or a failing options lookup skips this source, and repeated keys are kept.
        val fromOptions: List<String> = run {
            if (appWidgetId == 0) return@run emptyList()
            val manager = AppWidgetManager.getInstance(context) ?: return@run emptyList()
            val options = try {
                manager.getAppWidgetOptions(appWidgetId)
            } catch (_: Exception) {
                return@run emptyList()
            }
            val raw = options?.getString("selected_keys")
            if (raw.isNullOrBlank()) {
                emptyList()
            } else {
                raw.split(",").map { it.trim() }.filter { it.isNotBlank() }.take(6)
            }
        }
        if (fromOptions.isNotEmpty()) return fromOptions

        // Second source: the k field of each cached payload row, in payload order, with blanks
        // skipped; malformed JSON leaves this list empty.
        var payloadKeys: List<String> = emptyList()
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("payload", null)?.let { raw ->
            try {
                val rows = JSONObject(raw).optJSONArray("rows")
                if (rows != null) {
                    val keys = ArrayList<String>()
                    for (index in 0 until rows.length()) {
                        val key = rows.optJSONObject(index)?.optString("k") ?: ""
                        if (key.isNotBlank()) keys.add(key)
                    }
                    payloadKeys = keys
                }
            } catch (_: Exception) {
                // ignore
            }
        }
        return if (payloadKeys.isNotEmpty()) {
            payloadKeys.take(6)
        } else {
            // A fresh widget with neither options nor payload still shows the first six stored or
            // default catalog keys.
            loadCatalog(context).take(6).map { it.key }
        }
    }

    /**
     * Every placed instance of the WatchlistWidget provider gets the same status text; with no
     * instances the loop does nothing.
     */
    @JvmStatic fun updateAllWidgets(context: Context, statusOverride: String?) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        val ids = manager.getAppWidgetIds(ComponentName(context, WatchlistWidget::class.java))
        for (id in ids) {
            updateWidget(context, id, statusOverride)
        }
    }

    /**
     * Reads all preferences on the calling thread and rebuilds the whole RemoteViews, setting
     * every slot's text, colour and visibility each time.
     */
    @JvmStatic fun updateWidget(context: Context, appWidgetId: Int, statusOverride: String? = null) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        val selectedKeys = loadSelectedKeys(context, appWidgetId)
        val availableHeight = availableWidgetHeightDp(context, appWidgetId)
        val allowedRows = calculateAllowedRows(availableHeight)
        // Keys that do not fit the height are not lost; hiddenCount below reports them in the
        // status line.
        val visibleKeys = selectedKeys.take(allowedRows)
        val catalog = catalogByKey(context)
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        // Non-numeric entries come back from optDouble as NaN and are skipped; a malformed blob
        // leaves the map empty.
        val prices = mutableMapOf<String, Double>()
        prefs.getString("prices", null)?.let { raw ->
            try {
                val obj = JSONObject(raw)
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = obj.optDouble(key)
                    if (!value.isNaN()) prices[key] = value
                }
            } catch (_: Exception) {
                // ignore
            }
        }

        // Per-key "v" values from the payload rows, used only when "prices" has no entry for that
        // key.
        val rowValues = mutableMapOf<String, Double>()
        prefs.getString("payload", null)?.let { raw ->
            try {
                val payload = JSONObject(raw)
                val rows = payload.optJSONArray("rows")
                if (rows != null) {
                    for (index in 0 until rows.length()) {
                        val row = rows.optJSONObject(index) ?: continue
                        val key = row.optString("k")
                        val value = row.optDouble("v")
                        if (!value.isNaN() && key.isNotBlank()) rowValues[key] = value
                    }
                }
            } catch (_: Exception) {
                // ignore
            }
        }

        // Entries look like {"p": percent, "u": up}; one without a numeric p is skipped, and a
        // missing u counts as up.
        val changes = mutableMapOf<String, PriceChange>()
        prefs.getString("changes", null)?.let { raw ->
            try {
                val obj = JSONObject(raw)
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val item = obj.optJSONObject(key) ?: continue
                    val percent = item.optDouble("p")
                    if (!percent.isNaN()) {
                        changes[key] = PriceChange(percent, item.optBoolean("u", true))
                    }
                }
            } catch (_: Exception) {
                // ignore
            }
        }

        // A key missing from the catalog still gets a row, titled with the raw key, with an empty
        // unit and rial false; the value is the stored price, else the payload value, else null.
        val rows = visibleKeys.map { key ->
            val info = catalog[key]
            WidgetRow(
                key,
                info?.title ?: key,
                info?.unit ?: "",
                info?.rial ?: false,
                prices[key] ?: rowValues[key],
                changes[key],
            )
        }

        // Six selected keys with room for four gives 2.
        val hiddenCount = (selectedKeys.size - rows.size).coerceAtLeast(0)
        // The payload is parsed again for its updatedAt epoch milliseconds; zero, a missing field
        // or bad JSON gives null and no time is shown.
        val updatedAt = prefs.getString("payload", null)?.let { raw ->
            try {
                JSONObject(raw).optLong("updatedAt").takeIf { it > 0L }
            } catch (_: Exception) {
                null
            }
        }

        val theme = resolveWidgetTheme(context)
        val views = RemoteViews(context.packageName, R.layout.watchlist_widget).apply {
            setInt(R.id.widget_root, "setBackgroundResource", theme.background)
            setTextViewText(R.id.widget_header, context.getString(R.string.widget_name))
            setTextColor(R.id.widget_header, theme.title)
            setTextColor(R.id.widget_status, theme.muted)
            setTextColor(R.id.widget_empty, theme.muted)
            setInt(R.id.widget_divider, "setBackgroundColor", theme.divider)
            setInt(R.id.widget_config, "setColorFilter", theme.accent)
            setInt(R.id.widget_refresh, "setColorFilter", theme.accent)

            // The caller's override wins over the update time, which is formatted HH:mm in the
            // device's default time zone; the hidden count is appended after either, joined with "
            // · ".
            val statusParts = mutableListOf<String>()
            when {
                statusOverride != null -> statusParts += statusOverride
                updatedAt != null -> statusParts +=
                    context.getString(
                        R.string.widget_updated,
                        SimpleDateFormat("HH:mm", Locale.US).format(Date(updatedAt)),
                    )
            }
            if (hiddenCount > 0) {
                statusParts += context.getString(R.string.widget_more_symbols, hiddenCount)
            }
            setTextViewText(R.id.widget_status, statusParts.joinToString(" · "))

            // All six slots are visited so that slots beyond the row count are set to GONE
            // explicitly.
            for (index in rowIds.indices) {
                val row = rows.getOrNull(index)
                if (row == null) {
                    setViewVisibility(rowIds[index], View.GONE)
                    continue
                }
                setViewVisibility(rowIds[index], View.VISIBLE)
                setTextViewText(titleIds[index], row.title)
                setTextColor(titleIds[index], theme.muted)
                setTextViewText(valueIds[index], formatValue(context, row.value, row.unit))
                setTextColor(valueIds[index], theme.value)

                val change = row.change
                if (change == null) {
                    setViewVisibility(changeIds[index], View.GONE)
                } else {
                    setViewVisibility(changeIds[index], View.VISIBLE)
                    // The arrow comes from the u flag, not from the sign of p, and the absolute
                    // percent is shown with at most two decimals and a dot separator; p -1.256
                    // with u false renders as "▼ 1.26%".
                    setTextViewText(changeIds[index], "${if (change.up) "▲" else "▼"} ${DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(kotlin.math.abs(change.percent))}%")
                    setTextColor(
                        changeIds[index],
                        if (change.up) theme.up else theme.down,
                    )
                }
            }

            setViewVisibility(
                R.id.widget_empty,
                if (rows.isEmpty()) View.VISIBLE else View.GONE,
            )

            // Request code 4100 is fixed, so all instances share one PendingIntent, and
            // FLAG_UPDATE_CURRENT only refreshes its extras.
            val openMainPending = PendingIntent.getActivity(
                context,
                4100,
                Intent(context, MainActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    )
                    putExtra("open_target", "watchlist")
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            setOnClickPendingIntent(R.id.widget_root, openMainPending)

            // 4200 plus the widget id gives each instance its own PendingIntent carrying its own
            // EXTRA_APPWIDGET_ID; a shared code would let FLAG_UPDATE_CURRENT overwrite the id for
            // every widget. Negative ids are clamped to 0.
            val configPending = PendingIntent.getActivity(
                context,
                4200 + appWidgetId.coerceAtLeast(0),
                Intent(context, WidgetConfigActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    )
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            setOnClickPendingIntent(R.id.widget_config, configPending)

            // The WatchlistWidget provider must match this action string exactly; the broadcast
            // carries no widget id.
            val refreshPending = PendingIntent.getBroadcast(
                context,
                4101,
                Intent(context, WatchlistWidget::class.java).setAction(
                    "com.peltevo.nabze_bazaar.WIDGET_REFRESH",
                ),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            setOnClickPendingIntent(R.id.widget_refresh, refreshPending)
        }

        manager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Groups thousands, keeps up to eight decimals with US symbols and appends the unit after a
     * space, so 1234567.5 with unit X gives "1,234,567.5 X"; null shows the no-value string
     * without a unit.
     */
    private fun formatValue(context: Context, value: Double?, unit: String): String =
        value?.let { "${DecimalFormat("#,##0.########", DecimalFormatSymbols(Locale.US)).format(it)} $unit" }
            ?: context.getString(R.string.widget_no_value)

    /** Current widget instance height in dp, falling back to the provider's minimum height. */
    private fun availableWidgetHeightDp(context: Context, appWidgetId: Int): Float {
        // Takes the larger of the reported minimum and maximum heights, so 110 and 180 give 180.
        // Only when both are missing or zero does it use the provider's minHeight, and 0 if that
        // is unavailable.
        val manager = AppWidgetManager.getInstance(context) ?: return 0f
        val options = try {
            manager.getAppWidgetOptions(appWidgetId)
        } catch (_: Exception) {
            null
        }
        val max = options?.let {
            maxOf(
                it.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0),
                it.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0),
            )
        } ?: 0
        if (max > 0) return max.toFloat()

        return try {
            manager.getAppWidgetInfo(appWidgetId)?.minHeight?.toFloat() ?: 0f
        } catch (_: Exception) {
            0f
        }
    }

    private fun calculateAllowedRows(heightDp: Float): Int {
        // Subtracts a fixed 50 dp and allows 28 dp per row, clamped to 1..6: 180 dp gives 130/28 =
        // 4 rows, 60 dp gives 0 raised to 1, and an unknown height of 0 gives 4.
        if (heightDp <= 0f) return 4
        val contentHeight = heightDp - 50f
        return ((contentHeight / 28f).toInt()).coerceIn(1, 6)
    }

    private fun resolveWidgetTheme(context: Context): WidgetTheme {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // An explicit dark_theme preference wins even when false; only an absent key lets the
        // system night-mode bit decide.
        val isDark = when {
            prefs.contains(PREF_DARK_THEME) -> prefs.getBoolean(PREF_DARK_THEME, false)
            else ->
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        }
        // Both branches draw from matching dark and light resource sets, so a new theme colour
        // must be added to both.
        if (isDark) {
            return WidgetTheme(
                R.drawable.widget_bg_dark,
                context.getColor(R.color.widget_dark_title),
                context.getColor(R.color.widget_dark_value),
                context.getColor(R.color.widget_dark_muted),
                context.getColor(R.color.widget_dark_accent),
                context.getColor(R.color.widget_dark_divider),
                context.getColor(R.color.widget_dark_up),
                context.getColor(R.color.widget_dark_down),
            )
        }
        return WidgetTheme(
            R.drawable.widget_bg_light,
            context.getColor(R.color.widget_light_title),
            context.getColor(R.color.widget_light_value),
            context.getColor(R.color.widget_light_muted),
            context.getColor(R.color.widget_light_accent),
            context.getColor(R.color.widget_light_divider),
            context.getColor(R.color.widget_light_up),
            context.getColor(R.color.widget_light_down),
        )
    }

    /**
     * Leaves the catalog and theme choice untouched. apply writes the in-memory preferences at
     * once, so the redraw already sees the removal: every row shows the no-value text, no update
     * time appears, and keys fall back to options or the catalog.
     */
    @JvmStatic fun clearWidgetPrefs(context: MainActivity) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove("payload")
            .remove("changes")
            .remove("prices")
            .apply()
        updateAllWidgets(context, null)
    }

}
