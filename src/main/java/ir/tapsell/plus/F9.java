package ir.tapsell.plus;

import java.util.Objects;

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

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof F9)) return false;
        F9 item = (F9) other;
        return a.equals(item.a) && b.equals(item.b) && c.equals(item.c) && d == item.d && e.equals(item.e);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d, e);
    }
}
