/*
 * Immutable bundle of eight ints fixed at construction. Every parameter has the same type, so
 * arguments passed in the wrong order still compile and only show up as wrong colours.
 */
package ir.tapsell.plus;

/** The widget's colours: background drawable, then title, value, muted, accent, divider, up and down colours. */
public final class WidgetTheme {
    public final int background;
    public final int title;
    public final int value;
    public final int muted;
    public final int accent;
    public final int divider;
    public final int up;
    public final int down;

    public WidgetTheme(int background, int title, int value, int muted, int accent, int divider, int up, int down) {
        this.background = background;
        this.title = title;
        this.value = value;
        this.muted = muted;
        this.accent = accent;
        this.divider = divider;
        this.up = up;
        this.down = down;
    }
}
