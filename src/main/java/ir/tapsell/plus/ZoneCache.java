/*
 * Process-wide singleton in which WaterfallShowLauncher keeps each zone's ZoneEntry under its zone
 * local id, the same id handed to the app as the response id.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.ZoneModel;

import java.util.HashMap;

/**
 * The zones' waterfalls, by zone id.
 */
public final class ZoneCache {
    private static final ZoneCache instance = new ZoneCache();
    private static final TrackerFinder trackerFinder = new TrackerFinder();
    public final HashMap zones = new HashMap();

    public static ZoneCache getInstance() {
        return instance;
    }

    public static TrackerFinder getTrackerFinder() {
        return trackerFinder;
    }

    public ZoneEntry getZone(String zoneId) {
        return (ZoneEntry) zones.get(zoneId);
    }

    /**
     * The waterfall step whose ad the zone holds, or null.
     */
    public ZoneModel getZoneModel(String zoneId) {
        // getZone gives null for an id never requested; this passes that null on and also returns
        // null while no network has delivered.
        ZoneEntry zoneEntry = getZone(zoneId);
        return zoneEntry == null ? null : zoneEntry.delivered;
    }
}
