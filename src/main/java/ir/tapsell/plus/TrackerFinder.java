/*
 * Linear search of a zone's trackers for the step whose network zone id matches.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.ZoneModelTracker;

public final class TrackerFinder {
    /**
     * The tracker of the waterfall step with this ad network zone id, or null.
     */
    public static ZoneModelTracker findTracker(ZoneEntry zoneEntry, String adNetworkZoneId) {
        for (Object tracker : zoneEntry.trackers) {
            // The first match wins, so a repeated id resolves to its earlier step.
            if (((ZoneModelTracker) tracker).zoneModel.getZoneId().equals(adNetworkZoneId)) {
                return (ZoneModelTracker) tracker;
            }
        }
        return null;
    }
}
