/*
 * Immutable once built: all four stored fields are final, and value is a boxed Double so it can be
 * null.
 */
package ir.tapsell.plus;

/** One widget row, made from key, title, unit and rial flag; keeps title, unit, value and change (null when unknown). */
public final class WidgetRow {
    public final String title;
    public final String unit;
    public final Double value;
    public final PriceChange change;

    public WidgetRow(String key, String title, String unit, boolean rial, Double value, PriceChange change) {
        this.title = title;
        this.unit = unit;
        this.value = value;
        this.change = change;
    }
}
