/*
 * Lets the user pick watchlist items for one widget from a searchable catalog. onCreate reads the
 * widget id, loads the catalog and that widget's saved keys into selectedIds, wires the list,
 * search field and buttons, then calls applyFilter and updateViews. applyFilter narrows allItems
 * to visibleItems by the current query, and updateViews refreshes the selection hint, the save
 * button and the empty-catalog views. WidgetConfigAdapter reads visibleItems and selectedIds
 * straight from this activity, so both must be current before the adapter is told to redraw.
 */
package com.peltevo.nabze_bazaar;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.tapsell.plus.CatalogItem;
import ir.tapsell.plus.ConfigButtonListener;
import ir.tapsell.plus.ConfigSearchWatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WidgetConfigActivity extends Activity {
    public int appWidgetId;
    /**
     * Full catalog as returned by WatchlistWidgetHelper.loadCatalog; onResume swaps in a new list
     * rather than editing this one.
     */
    public List allItems = CollectionsKt.emptyList();
    /**
     * Subset of allItems the list shows; it is the very same list object as allItems when the
     * query is blank.
     */
    public List visibleItems = CollectionsKt.emptyList();
    /**
     * Keys of the chosen items; the LinkedHashSet keeps each key once and in the order it was
     * added.
     */
    public final LinkedHashSet selectedIds = new LinkedHashSet();
    public ListView listView;
    public WidgetConfigAdapter adapter;
    public TextView emptyLabel;
    public TextView hintLabel;
    public Button saveButton;
    public Button openAppButton;
    /**
     * Raw search text, trimmed and lowercased only when applyFilter runs; an empty value means no
     * filter.
     */
    public String query = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_config);
        Intent intent = getIntent();
        // A missing intent or extra yields AppWidgetManager.INVALID_APPWIDGET_ID.
        // Selections are then loaded under that id.
        this.appWidgetId = intent != null
                ? intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                : AppWidgetManager.INVALID_APPWIDGET_ID;
        this.listView = (ListView) findViewById(R.id.config_list);
        this.emptyLabel = (TextView) findViewById(R.id.config_empty);
        this.hintLabel = (TextView) findViewById(R.id.config_hint);
        this.saveButton = (Button) findViewById(R.id.config_save);
        this.openAppButton = (Button) findViewById(R.id.config_open_app);
        EditText searchInput = (EditText) findViewById(R.id.config_search);
        this.allItems = WatchlistWidgetHelper.loadCatalog(this);
        // Saved keys go in before the adapter exists, so the first rows drawn already show their
        // ticks.
        this.selectedIds.addAll(WatchlistWidgetHelper.loadSelectedKeys(this, this.appWidgetId));
        // The adapter has to exist before applyFilter runs, since applyFilter throws when adapter
        // is still null.
        this.adapter = new WidgetConfigAdapter(this);
        ListView listView = this.listView;
        if (listView == null) {
            // Throws UninitializedPropertyAccessException if the layout has no config_list view.
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        listView.setAdapter(this.adapter);
        searchInput.addTextChangedListener(new ConfigSearchWatcher(this));
        Button button = this.openAppButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openAppButton");
            throw null;
        }
        // All three buttons share ConfigButtonListener, told apart by the codes 0, 1 and 2.
        button.setOnClickListener(new ConfigButtonListener(this, 0));
        ((Button) findViewById(R.id.config_cancel)).setOnClickListener(new ConfigButtonListener(this, 1));
        Button button2 = this.saveButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveButton");
            throw null;
        }
        button2.setOnClickListener(new ConfigButtonListener(this, 2));
        // Filtering comes before updateViews so the list and the hint both match the freshly
        // loaded state.
        applyFilter();
        updateViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload the catalog, since it may have changed while the screen was hidden. Any change in
        // its items replaces the list. An unchanged catalog keeps the current list.
        List latest = WatchlistWidgetHelper.loadCatalog(this);
        // equals compares the lists item by item; on a change the current query is reapplied to
        // the new list, while selectedIds is left as it is, including keys no longer in the
        // catalog.
        if (!latest.equals(this.allItems)) {
            this.allItems = latest;
            applyFilter();
            updateViews();
        }
    }

    public final void applyFilter() {
        // For example a query of "  GOLD " becomes "gold"; Locale.ROOT makes lowercasing the same
        // whatever the device language.
        String q = StringsKt.trim((CharSequence) this.query).toString();
        Locale locale = Locale.ROOT;
        String lowerCase = q.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        List list = this.allItems;
        // A blank query shows the whole catalog without copying it.
        if (lowerCase.length() == 0) {
            this.visibleItems = list;
        } else {
            Iterable source = (Iterable) list;
            Collection filtered = new ArrayList();
            for (Object element : source) {
                CatalogItem it = (CatalogItem) element;
                String lowerCase2 = it.title.toLowerCase(locale);
                boolean z = false;
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                // Case-insensitive substring test: title is checked first, then key, then
                // category, stopping at the first hit. With "gold", an item titled "Gold Coin"
                // matches on its title alone.
                boolean matches = StringsKt.contains(lowerCase2, lowerCase, false);
                if (matches) {
                    z = true;
                } else {
                    String lowerCase3 = it.key.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                    boolean matches2 = StringsKt.contains(lowerCase3, lowerCase, false);
                    if (matches2) {
                        z = true;
                    } else {
                        String lowerCase4 = it.category.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                        boolean matches3 = StringsKt.contains(lowerCase4, lowerCase, false);
                        if (matches3) {
                            z = true;
                        }
                    }
                }
                if (z) {
                    filtered.add(element);
                }
            }
            // The filtered list keeps catalog order.
            this.visibleItems = (List) filtered;
        }
        WidgetConfigAdapter widgetConfigAdapter = this.adapter;
        if (widgetConfigAdapter != null) {
            // Notifying makes the ListView ask the adapter again for its count and rows.
            widgetConfigAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public final void updateViews() {
        boolean catalogEmpty = this.allItems.isEmpty();
        TextView textView = this.hintLabel;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintLabel");
            throw null;
        }
        // Shows the selected count against a fixed limit of 6, for example 2 and 6 after two
        // picks.
        textView.setText(getString(R.string.widget_config_selected, this.selectedIds.size(), 6));
        Button button = this.saveButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveButton");
            throw null;
        }
        // Saving needs a non-empty catalog and at least one pick; with 0 selections the button is
        // disabled.
        button.setEnabled(!catalogEmpty && !this.selectedIds.isEmpty());
        Button button2 = this.saveButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveButton");
            throw null;
        }
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveButton");
            throw null;
        }
        // A disabled save button is drawn at half opacity.
        button2.setAlpha(button2.isEnabled() ? 1.0f : 0.5f);
        TextView textView2 = this.emptyLabel;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyLabel");
            throw null;
        }
        // The empty label and open-app button appear only when the catalog is empty.
        textView2.setVisibility(catalogEmpty ? View.VISIBLE : View.GONE);
        Button button3 = this.openAppButton;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openAppButton");
            throw null;
        }
        button3.setVisibility(catalogEmpty ? View.VISIBLE : View.GONE);
    }
}
