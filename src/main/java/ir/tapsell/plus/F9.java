package ir.tapsell.plus;

/** A widget catalog item: key, title, unit, rial flag ("r": a rial price shown divided by ten) and category. */
public final class F9 {
    public final String a;
    public final String b;
    public final String c;
    public final boolean d;
    public final String e;

    public F9(String key, String title, String unit, boolean rial, String category) {
        this.a = key;
        this.b = title;
        this.c = unit;
        this.d = rial;
        this.e = category;
    }
}
