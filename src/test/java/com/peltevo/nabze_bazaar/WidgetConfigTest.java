/*
 * Exercises the widget's configuration screen. setUp saves a seven-item catalog through the
 * MainActivity channel and creates one widget whose selected_keys option is a1. Each test opens
 * WidgetConfigActivity for that widget id, then searches, taps rows and saves or cancels, checking
 * the list, the hint counter, toasts, the activity result and the stored widget options. The list
 * helpers read CatalogItem objects from the adapter, so they see only what the current filter
 * shows.
 */
package com.peltevo.nabze_bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.flutter.embedding.engine.dart.DartMessenger;

import ir.tapsell.plus.CatalogItem;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigTest {
    /**
     * saveCatalog indexes these titles by position, so it handles at most eight items.
     */
    private static final String[] TITLES = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight"};
    private DartMessenger messenger;
    private AppWidgetManager manager;
    private int widgetId;

    @Before
    public void setUp() {
        // The refresh started on save must not leave the machine.
        System.setProperty("nabze.market.base", "http://127.0.0.1:1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = main.getFlutterEngine().dartExecutor.dartMessenger;
        // saveCatalog needs the messenger, so it runs after the activity is built.
        saveCatalog(7);
        manager = AppWidgetManager.getInstance(main);
        widgetId = shadowOf(manager).createWidget(WatchlistWidget.class, R.layout.watchlist_widget);
        Bundle options = new Bundle();
        // The widget starts with one key chosen, which the screen shows as the current selection.
        options.putString("selected_keys", "a1");
        manager.updateAppWidgetOptions(widgetId, options);
    }

    @After
    public void tearDown() {
        System.clearProperty("nabze.market.base");
    }

    /** Items a1..aN titled One.., category "Metal" for the first two, "Fiat" for the rest. */
    private void saveCatalog(int size) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= size; i++) {
            items.append(i > 1 ? "," : "").append("{\"k\":\"a").append(i).append("\",\"t\":\"").append(TITLES[i - 1])
                    .append("\",\"u\":\"T\",\"r\":false,\"c\":\"").append(i <= 2 ? "Metal" : "Fiat").append("\"}");
        }
        messenger.call("com.peltevo.nabze_bazaar/home_widget", "saveCatalog",
                Collections.singletonMap("payload", "{\"items\":[" + items + "]}"));
    }

    private ActivityController<WidgetConfigActivity> open() {
        // The activity reads the widget id from this extra and returns it in its result on save.
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(WidgetConfigActivity.class, intent).setup();
    }

    private static String rows(Activity screen) {
        ListView list = screen.findViewById(R.id.config_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(((CatalogItem) list.getAdapter().getItem(i)).title).append(' ');
        }
        return out.toString().trim();
    }

    private static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.config_search)).setText(text);
    }

    /** Taps the row of key among the rows shown. */
    private static void tap(Activity screen, String key) {
        ListView list = screen.findViewById(R.id.config_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row view is built for the match and clicked, going through the row's own
            // click handling; keys filtered out of the list are never tapped.
            if (((CatalogItem) list.getAdapter().getItem(i)).key.equals(key)) list.getAdapter().getView(i, null, list).performClick();
        }
    }

    private static String hint(Activity screen) {
        return ((TextView) screen.findViewById(R.id.config_hint)).getText().toString();
    }

    @Test
    public void savedChoiceIsDrawnOnTheWidget() {
        WidgetConfigActivity screen = open().get();
        assertEquals("One Two Three Four Five Six Seven", rows(screen));
        search(screen, "thr");
        assertEquals("Three", rows(screen));
        tap(screen, "a3");
        // Tapping a3 while filtered adds to the kept selection of a1, and the hint counts two
        // against a limit of six.
        assertEquals("2 از 6 انتخاب شده", hint(screen));
        screen.findViewById(R.id.config_save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Keys are saved in selection order, joined by commas, and the widget is redrawn at once
        // with one row per key and the rest hidden.
        assertEquals("a1,a3", manager.getAppWidgetOptions(widgetId).getString("selected_keys"));
        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals("One", ((TextView) widget.findViewById(R.id.widget_title_1)).getText().toString());
        assertEquals("Three", ((TextView) widget.findViewById(R.id.widget_title_2)).getText().toString());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_row_3).getVisibility());
    }

    @Test
    public void keepsBetweenOneAndSixKeys() {
        WidgetConfigActivity screen = open().get();
        // Tapping the only selected key does not remove it: a toast refuses and the count stays at
        // one.
        tap(screen, "a1");
        assertEquals("دست‌کم یک نماد انتخاب کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals("1 از 6 انتخاب شده", hint(screen));
        for (int i = 2; i <= 6; i++) tap(screen, "a" + i);
        assertEquals("6 از 6 انتخاب شده", hint(screen));
        // A seventh key is refused the same way, leaving the six in the order they were tapped.
        tap(screen, "a7");
        assertEquals("حداکثر ۶ نماد می‌توانید انتخاب کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals("[a1, a2, a3, a4, a5, a6]", screen.selectedIds.toString());
    }

    @Test
    public void searchMatchesTitleKeyOrCategory() {
        WidgetConfigActivity screen = open().get();
        // The query is trimmed and matched without regard to case against title, key and category.
        search(screen, " SEV ");
        assertEquals("Seven", rows(screen));
        search(screen, "a4");
        assertEquals("Four", rows(screen));
        search(screen, "metal");
        assertEquals("One Two", rows(screen));
        search(screen, "nothing");
        assertEquals("", rows(screen));
        // Clearing the query shows all seven rows again.
        search(screen, "");
        assertEquals(7, ((ListView) screen.findViewById(R.id.config_list)).getAdapter().getCount());
    }

    @Test
    public void cancelKeepsOptionsAndResumeTakesNewCatalog() {
        ActivityController<WidgetConfigActivity> controller = open();
        WidgetConfigActivity screen = controller.get();
        tap(screen, "a2");
        // The catalog grows while the screen is paused; resuming reloads the list with the eighth
        // item but keeps the unsaved selection of a1 and a2.
        controller.pause();
        saveCatalog(8);
        controller.resume();
        assertEquals("One Two Three Four Five Six Seven Eight", rows(screen));
        assertEquals("2 از 6 انتخاب شده", hint(screen));

        // Cancel finishes with RESULT_CANCELED and leaves the stored options at a1, dropping the
        // tapped a2.
        screen.findViewById(R.id.config_cancel).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("a1", manager.getAppWidgetOptions(widgetId).getString("selected_keys"));
    }
}
