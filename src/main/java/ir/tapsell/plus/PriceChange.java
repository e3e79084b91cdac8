/*
 * Immutable pair of a percent and its direction. A fall keeps a positive percent with up false: a
 * 5% drop is (5.0, false).
 */
package ir.tapsell.plus;

/** A price change: the absolute percent and whether it went up. */
public final class PriceChange {
    public final double percent;
    public final boolean up;

    public PriceChange(double percent, boolean up) {
        this.percent = percent;
        this.up = up;
    }
}
