// Stand-in for the ad SDK's ad server (outside service; not reachable here): answers in process.
package ir.tapsell.plus.server;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.AdNetworkParamsModel;
import ir.tapsell.plus.model.ZoneModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdServer {
    /** The reports received, each as "event value...". */
    public static final List<String> reports = new ArrayList<>();

    /** The ad networks an app initializes: Tapsell, keyed by the app id, and AdMob. */
    public static List<AdNetworkModel> getAdNetworks(String appId) {
        return Arrays.asList(
                new AdNetworkModel(AdNetworkEnum.TAPSELL, new AdNetworkParamsModel(appId, null, null)),
                new AdNetworkModel(AdNetworkEnum.AD_MOB, new AdNetworkParamsModel("admob-app-" + appId, null, null)));
    }

    /** A zone's waterfall: Tapsell, then AdMob; zones whose id starts with "admob" try AdMob first. */
    public static List<ZoneModel> getWaterfall(String zoneId) {
        ZoneModel tapsell = new ZoneModel(AdNetworkEnum.TAPSELL, zoneId);
        ZoneModel adMob = new ZoneModel(AdNetworkEnum.AD_MOB, "admob-" + zoneId);
        return zoneId.startsWith("admob") ? Arrays.asList(adMob, tapsell) : Arrays.asList(tapsell, adMob);
    }

    public static void report(String event, String... values) {
        reports.add(event + " " + String.join(" ", values));
    }
}
