/*
 * An immutable value for one catalog entry. Equality compares all five fields, so two items with
 * the same key but a different title are different items.
 */
package ir.tapsell.plus;

import java.util.Objects;

/** A widget catalog item: key, title, unit, rial flag ("r": a rial price shown divided by ten) and category. */
public final class CatalogItem {
    public final String key;
    public final String title;
    public final String unit;
    public final boolean rial;
    public final String category;

    public CatalogItem(String key, String title, String unit, boolean rial, String category) {
        this.key = key;
        this.title = title;
        this.unit = unit;
        this.rial = rial;
        this.category = category;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CatalogItem)) return false;
        CatalogItem item = (CatalogItem) other;
        // This item's String fields must be non-null or equals throws; a null field in the other
        // item only makes the match fail.
        return key.equals(item.key) && title.equals(item.title) && unit.equals(item.unit) && rial == item.rial
                && category.equals(item.category);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal items hash alike.
        return Objects.hash(key, title, unit, rial, category);
    }
}
