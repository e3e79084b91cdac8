package ir.tapsell.plus;

/** The widget's colours: background drawable, then title, value, muted, accent, divider, up and down colours. */
public final class G9 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;

    public G9(int background, int title, int value, int muted, int accent, int divider, int up, int down) {
        this.a = background;
        this.b = title;
        this.c = value;
        this.d = muted;
        this.e = accent;
        this.f = divider;
        this.g = up;
        this.h = down;
    }
}
