/*
 * Pairs a waterfall step with two mutable marks: whether a show was tried, and a show timestamp.
 * The step is a public final field; the marks can be set here but have no getters.
 */
package ir.tapsell.plus.model;

/**
 * Keeps what happened to one waterfall step while its zone is in use.
 */
public class ZoneModelTracker {
    public final ZoneModel zoneModel;
    private boolean hasTriedToShow;
    private long showTimestamp;

    public ZoneModelTracker(ZoneModel zoneModel) {
        this.zoneModel = zoneModel;
    }

    public void setHasTriedToShow(boolean hasTriedToShow) {
        this.hasTriedToShow = hasTriedToShow;
    }

    public void setShowTimestamp(long showTimestamp) {
        this.showTimestamp = showTimestamp;
    }
}
