package ir.tapsell.plus;

/** One widget row, made from key, title, unit and rial flag; keeps title, unit, value and change (null when unknown). */
public final class lk {
    public final String b;
    public final String c;
    public final Double e;
    public final PriceChange f;

    public lk(String key, String title, String unit, boolean rial, Double value, PriceChange change) {
        this.b = title;
        this.c = unit;
        this.e = value;
        this.f = change;
    }
}
