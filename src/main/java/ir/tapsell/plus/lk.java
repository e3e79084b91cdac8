package ir.tapsell.plus;

/** One widget row: key, title, unit, rial flag, value (null when unknown) and change (null when unknown). */
public final class lk {
    public final String a;
    public final String b;
    public final String c;
    public final boolean d;
    public final Double e;
    public final PriceChange f;

    public lk(String key, String title, String unit, boolean rial, Double value, PriceChange change) {
        this.a = key;
        this.b = title;
        this.c = unit;
        this.d = rial;
        this.e = value;
        this.f = change;
    }
}
