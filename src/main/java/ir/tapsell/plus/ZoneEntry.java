/*
 * Per-zone waterfall state shared by the launcher's methods. The constructor wraps each ZoneModel
 * in a fresh ZoneModelTracker in server order, with nextStep at 0 and state at SEND_REQUEST.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * A zone's waterfall from the ad server: one tracker per step in order, the next step to try,
 * and the step whose ad is ready.
 */
public final class ZoneEntry {
    public final String zoneId;
    public final AdTypeEnum adType;
    public final ArrayList trackers = new ArrayList();
    public RequestStateEnum state = RequestStateEnum.SEND_REQUEST;
    /**
     * Index of the next tracker to try; it equals trackers.size() once every step has been tried.
     */
    public int nextStep;
    public ZoneModel delivered;

    public ZoneEntry(String zoneId, AdTypeEnum adType, List<ZoneModel> waterfall) {
        this.zoneId = zoneId;
        this.adType = adType;
        for (ZoneModel zoneModel : waterfall) {
            trackers.add(new ZoneModelTracker(zoneModel));
        }
    }
}
