package ir.tapsell.plus;

/** A price change: the absolute percent and its direction (true is up). */
public final class PriceChange {
    public final double percent;
    public final boolean direction;

    public PriceChange(double percent, boolean direction) {
        this.percent = percent;
        this.direction = direction;
    }
}
