/*
 * Drives the home-screen watchlist widget under Robolectric against a local market server. The
 * server is started before every test from a temporary data file, and its address reaches the
 * widget code through the nabze.market.base system property. Tests create widgets through the
 * shadow AppWidgetManager with a chosen minimum height and key list, then read the drawn TextViews
 * back from the shadow's views. Refreshes run on background WidgetTask threads, so every step that
 * can start one is followed by awaitRefreshes, and teardown waits the same way before stopping the
 * server.
 */
package com.peltevo.nabze_bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltevo.nabze_bazaar.market.MarketDataServer;
import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.dart.DartMessenger;

import ir.tapsell.plus.DispatchRunnable;
import ir.tapsell.plus.PriceChange;
import ir.tapsell.plus.WidgetTask;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WatchlistWidgetTest {
    private static final String CHANNEL = "com.peltevo.nabze_bazaar/home_widget";
    /**
     * Catalog of four keys where usd and gold carry r true. The refresh test shows their served
     * prices drawn at a tenth (1,023,500 becomes 102,350 T), while sekee and btc lack the flag and
     * are drawn as given.
     */
    private static final String CATALOG = "{\"items\":[{\"k\":\"usd\",\"t\":\"Dollar\",\"u\":\"T\",\"r\":true},"
            + "{\"k\":\"gold\",\"t\":\"Gold\",\"u\":\"T\",\"r\":true},{\"k\":\"sekee\",\"t\":\"Coin\",\"u\":\"T\"},{\"k\":\"btc\",\"t\":\"BTC\",\"u\":\"$\"}]}";
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(context);
    /**
     * The same preferences file the widget code reads: tests seed catalog, prices, changes and
     * dark_theme here, and check payload after channel calls.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("nabze_widget_prefs", 0);
    private MarketDataServer market;

    @Before
    public void startMarket() throws Exception {
        // A fresh temporary directory for each test keeps one test's data file apart from
        // another's.
        Path data = Files.createTempDirectory("market").resolve("data.json");
        // The data has no sekee entry, so that key draws the no-value text; gold's price is
        // written in Persian digits and btc's change is 0.
        Files.writeString(data, "{\"usd\":{\"p\":\"1,023,500\",\"change\":1.25},"
                + "\"gold\":{\"p\":\"۷۳,۸۴۸,۰۰۰\",\"change\":-0.42},\"btc\":{\"p\":\"97,412.35\",\"change\":0}}");
        // Port 0 lets the server take any free port, and url() then hands the chosen address to
        // the widget code through the system property.
        market = MarketDataServer.start(0, data);
        System.setProperty("nabze.market.base", market.url());
    }

    @After
    public void stopMarket() throws Exception {
        // Waiting first means no WidgetTask thread is still fetching when the server stops or the
        // property is cleared, which would spill into the next test.
        awaitRefreshes();
        market.stop();
        System.clearProperty("nabze.market.base");
    }

    @Test
    public void homeWidgetChannel() throws Exception {
        // The channel is reached through the messenger of a fully set-up MainActivity's engine;
        // each reply's value is what the handler answered.
        DartMessenger messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().dartExecutor.dartMessenger;
        // Pinning reads as unsupported until the shadow manager is told otherwise, and a refused
        // pinWidget creates no widget, since exactly one exists after the successful pin.
        assertEquals(false, messenger.call(CHANNEL, "canPin", null).value);
        assertEquals(false, messenger.call(CHANNEL, "pinWidget", null).value);
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        assertEquals(true, messenger.call(CHANNEL, "canPin", null).value);
        assertEquals(true, messenger.call(CHANNEL, "pinWidget", null).value);
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(context, WatchlistWidget.class)).length);

        // The saved catalog is what gives the pushed sekee row its title Coin and its unit T.
        assertEquals(true, messenger.call(CHANNEL, "saveCatalog", Map.of("payload", CATALOG)).value);
        int id = widget(400, null);
        // The payload is stored verbatim and drawn as given: sekee has no r flag, so 81520000
        // shows as 81,520,000 T, and dark true picks the dark header colour.
        String payload = "{\"dark\":true,\"updatedAt\":1700000000000,\"rows\":[{\"k\":\"sekee\",\"v\":81520000}]}";
        assertEquals(true, messenger.call(CHANNEL, "update", Map.of("payload", payload)).value);
        awaitRefreshes();
        assertEquals(payload, prefs.getString("payload", null));
        assertEquals("Coin", text(id, R.id.widget_title_1));
        assertEquals("81,520,000 T", text(id, R.id.widget_value_1));
        assertEquals(context.getColor(R.color.widget_dark_title), view(id, R.id.widget_header).getCurrentTextColor());

        // clear drops the stored payload and redraws with the theme from its dark argument, here
        // the light one.
        assertEquals(true, messenger.call(CHANNEL, "clear", Map.of("dark", false)).value);
        assertNull(prefs.getString("payload", null));
        assertEquals(context.getColor(R.color.widget_light_title), view(id, R.id.widget_header).getCurrentTextColor());
    }

    @Test
    public void widgetRefreshesFromTheMarket() throws Exception {
        // The catalog goes straight into preferences rather than through the channel; the refresh
        // broadcast below makes the widget fetch prices from the local server.
        prefs.edit().putString("catalog", CATALOG).apply();
        // Height 160 fits three rows, so of four keys btc is left out and counted by the status
        // line as one more symbol.
        int id = widget(160, "usd,gold,sekee,btc");
        context.sendBroadcast(new Intent("com.peltevo.nabze_bazaar.WIDGET_REFRESH").setClass(context, WatchlistWidget.class));
        awaitRefreshes();
        // usd has r true, so the served 1,023,500 is drawn divided by ten, and its positive change
        // gets the up arrow and the light-theme up colour.
        assertEquals("102,350 T", text(id, R.id.widget_value_1));
        assertEquals("▲ 1.25%", text(id, R.id.widget_change_1));
        assertEquals(context.getColor(R.color.widget_light_up), view(id, R.id.widget_change_1).getCurrentTextColor());
        assertEquals("7,384,800 T", text(id, R.id.widget_value_2));
        assertEquals("▼ 0.42%", text(id, R.id.widget_change_2));
        assertEquals("Coin", text(id, R.id.widget_title_3));
        // sekee has no entry on the server, so its row keeps its title but shows the no-value
        // string and hides the change cell.
        assertEquals(context.getString(R.string.widget_no_value), text(id, R.id.widget_value_3));
        assertEquals(View.GONE, view(id, R.id.widget_change_3).getVisibility());
        assertEquals(View.GONE, shadowOf(manager).getViewFor(id).findViewById(R.id.widget_row_4).getVisibility());
        assertEquals(context.getString(R.string.widget_more_symbols, 1), text(id, R.id.widget_status));
    }

    @Test
    public void failedFetchKeepsStoredValues() throws Exception {
        // Stopping the server first makes the fetch fail, so the run must fall back to the seeded
        // prices and changes.
        market.stop();
        prefs.edit().putString("catalog", CATALOG).putString("prices", "{\"usd\":102350}")
                .putString("changes", "{\"usd\":{\"p\":1.25,\"u\":false}}").apply();
        int id = widget(160, "usd");
        // The task runs directly on the test thread instead of being started by a broadcast.
        new WidgetTask(context, 0).run();
        assertEquals("{\"usd\":102350}", prefs.getString("prices", null));
        assertEquals("102,350 T", text(id, R.id.widget_value_1));
        assertEquals("▼ 1.25%", text(id, R.id.widget_change_1));
        assertEquals(context.getString(R.string.widget_offline), text(id, R.id.widget_status));
    }

    @Test
    @Config(qualifiers = "night")
    public void rowsForHeightAndTheme() throws Exception {
        // Height 0 gives four rows, 60 one, 160 three and 400 six; seven keys are selected, so
        // even the tallest widget stops at six.
        int[] heights = {0, 60, 160, 400};
        int[] rows = {4, 1, 3, 6};
        for (int i = 0; i < heights.length; i++) {
            int id = widget(heights[i], "a,b,c,d,e,f,g");
            int shown = 0;
            for (int row : WatchlistWidgetHelper.INSTANCE.getRowIds()) {
                if (shadowOf(manager).getViewFor(id).findViewById(row).getVisibility() == View.VISIBLE) shown++;
            }
            assertEquals("height " + heights[i], rows[i], shown);
        }
        // The night qualifier makes the header dark by default.
        int id = widget(160, "a");
        assertEquals(context.getColor(R.color.widget_dark_title), view(id, R.id.widget_header).getCurrentTextColor());
        // The dark_theme preference set to false overrides the night default once the widget is
        // redrawn below.
        prefs.edit().putBoolean("dark_theme", false).apply();
        WatchlistWidgetHelper.updateWidget(context, id, null);
        assertEquals(context.getColor(R.color.widget_light_title), view(id, R.id.widget_header).getCurrentTextColor());
    }

    @Test
    public void parseNumber() {
        // Persian and Arabic-Indic digits are read, thousands separators and trailing non-numeric
        // text are dropped, and a leading minus is kept.
        assertEquals(12500.0, WatchlistWidgetHelper.parseNumber("۱۲,۵۰۰ تومان"), 0);
        assertEquals(3.5, WatchlistWidgetHelper.parseNumber("٣.٥"), 0);
        assertEquals(-1250.75, WatchlistWidgetHelper.parseNumber("-1,250.75"), 0);
        // Null, blank, digitless text, two decimal points, a trailing or doubled minus and a lone
        // point all give null rather than a number.
        for (String bad : new String[] {null, " ", "n/a", "1.2.3", "12-", "--5", "."}) {
            assertNull(bad, WatchlistWidgetHelper.parseNumber(bad));
        }
    }

    @Test
    public void catalogFallbacksAndDuplicates() {
        // With no catalog stored, loadCatalog returns the default list.
        assertEquals(WatchlistWidgetHelper.INSTANCE.getDefaultCatalog(), WatchlistWidgetHelper.loadCatalog(context));
        // Unparsable JSON, an object without items, and items that all fail checks (a blank title,
        // an empty key) each fall back to the default.
        for (String bad : new String[] {"not json", "{}", "{\"items\":[{\"k\":\"a\",\"t\":\" \"},{\"k\":\"\",\"t\":\"B\"}]}"}) {
            prefs.edit().putString("catalog", bad).apply();
            assertEquals(bad, WatchlistWidgetHelper.INSTANCE.getDefaultCatalog(), WatchlistWidgetHelper.loadCatalog(context));
        }
        // A repeated key keeps its first entry: the second a, titled A2, is dropped, so the list
        // has two items and A stays rial.
        prefs.edit().putString("catalog", "{\"items\":[{\"k\":\"a\",\"t\":\"A\",\"r\":true},{\"k\":\"a\",\"t\":\"A2\"},{\"k\":\"b\",\"t\":\"B\"}]}").apply();
        List<ir.tapsell.plus.CatalogItem> catalog = WatchlistWidgetHelper.loadCatalog(context);
        assertEquals("A true, B false", catalog.get(0).title + " " + catalog.get(0).rial + ", " + catalog.get(1).title + " " + catalog.get(1).rial);
        assertEquals(2, catalog.size());
    }

    @Test
    public void changeCells() throws Exception {
        Map<String, String> cells = Map.of("up", "<span class=\"high\">+1.5%</span>", "down", "<span class=\"low\">-2.5%</span>",
                "plain", "low 3%", "tail", "0.8<i class=\"low\">", "none", "0.8%", "text", "<b class=\"high\">n/a</b>");
        // A stub server answers every path with a table whose first row's sixth cell holds the
        // fragment for the key named by the path's last segment.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            byte[] body = ("{\"data\":[[\"\",\"\",\"\",\"\",\"\"," + JSONObject.quote(cells.get(key)) + "]]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("nabze.market.base", "http://127.0.0.1:" + server.getAddress().getPort());
        Map<String, PriceChange> changes = new HashMap<>();
        // Each runnable fetches one key and, when its cell parses, puts a PriceChange into the
        // shared map.
        for (String key : cells.keySet()) new DispatchRunnable(context, 1, key, changes).run();
        server.stop(0);
        Map<String, String> got = new HashMap<>();
        changes.forEach((key, change) -> got.put(key, change.percent + (change.up ? " up" : " down")));
        // A high class means up and low means down, even when low is plain text or an unclosed
        // trailing tag. A value with neither word, or a cell with no number, adds no entry.
        assertEquals(Map.of("up", "1.5 up", "down", "2.5 down", "plain", "3.0 down", "tail", "0.8 down"), got);
    }

    private int widget(int height, String keys) throws Exception {
        // Each call makes a new widget id. Its options carry the minimum height that sets the row
        // count and, when given, the comma-separated keys to show.
        int id = shadowOf(manager).createWidget(WatchlistWidget.class, R.layout.watchlist_widget);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height);
        if (keys != null) options.putString("selected_keys", keys);
        // Changing options redraws the widget and can start a refresh, so the helper waits before
        // returning the id.
        manager.updateAppWidgetOptions(id, options);
        awaitRefreshes();
        return id;
    }

    /**
     * The result is taken from the shadow's current view for the widget, so it reflects the latest
     * redraw.
     */
    private TextView view(int id, int viewId) {
        return shadowOf(manager).getViewFor(id).findViewById(viewId);
    }

    /**
     * String.valueOf turns a null text into the string "null" rather than throwing.
     */
    private String text(int id, int viewId) {
        return String.valueOf(view(id, viewId).getText());
    }

    /** Waits for the refresh threads the widget starts (each fetch ends within its timeouts), then runs what they posted. */
    private static void awaitRefreshes() throws InterruptedException {
        // Draining the main looper first lets queued work that starts a refresh run before the
        // poll looks for WidgetTask threads; otherwise the loop could find none and stop at once.
        shadowOf(Looper.getMainLooper()).idle();
        do {
            Thread.sleep(50);
        } while (Thread.getAllStackTraces().values().stream().anyMatch(trace -> List.of(trace).toString().contains("WidgetTask")));
        // The second drain runs whatever the finished threads posted back, such as the redraw with
        // fetched prices.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
