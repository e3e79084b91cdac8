/*
 * Drives the tapsell_plus method channel the way Dart code would, through the messenger of a
 * set-up MainActivity. Tests check replies, the calls sent back on the same channel, SDK state,
 * logs and the banner views added to the activity. Many replies and events arrive only after
 * main-looper work runs, so tests call settle before reading them and keep reply objects to read
 * later. Tests clear messenger.sent when only the events after a given point matter.
 */
package ir.tapsell.plus.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.peltevo.nabze_bazaar.MainActivity;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;

import ir.tapsell.plus.GdprManagers;
import ir.tapsell.plus.SdkPreferences;
import ir.tapsell.plus.SdkState;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.server.AdServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ad plugin's channel, played from the Dart side. The SDK's state is static: each test uses its own zones. */
@RunWith(RobolectricTestRunner.class)
public class TapsellPluginTest {
    private MainActivity activity;
    private DartMessenger messenger;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.getFlutterEngine().dartExecutor.dartMessenger;
    }

    private DartMessenger.Reply call(String method, Object... keyValues) {
        Map<Object, Object> args = new HashMap<>();
        // Arguments come as alternating keys and values; an odd count would index past the end.
        for (int i = 0; i < keyValues.length; i += 2) args.put(keyValues[i], keyValues[i + 1]);
        // Every method name gets the TapsellPlus. prefix the handler dispatches on.
        return messenger.call("tapsell_plus", "TapsellPlus." + method, args);
    }

    private static void settle() {
        // Advances the main looper's clock by 300 ms, running delayed work that requests and shows
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private List<String> events() {
        List<String> out = new ArrayList<>();
        // Only calls on tapsell_plus count, each written as the method name followed by its
        // argument map.
        for (DartMessenger.Sent s : messenger.sent) if (s.channel().equals("tapsell_plus")) out.add(s.method() + " " + s.arguments());
        return out;
    }

    private static String error(DartMessenger.Reply r) {
        // An error reply's value is a list whose second element is the code; other replies give
        // their kind, such as notImplemented.
        return r.kind.equals("error") ? (String) ((List<?>) r.value).get(1) : r.kind;
    }

    @Test
    public void initializeDebugModeAndConsent() {
        assertEquals(true, call("setDebugMode", "log_level", 3).value);
        assertEquals(true, call("initialize", "app_id", "a11").value);
        // Initializing registers both the Tapsell and the AdMob networks and logs initAdNetwork
        // under the manager's tag.
        assertNotNull(SdkState.getNetworkManager().getAdNetwork(AdNetworkEnum.TAPSELL));
        assertNotNull(SdkState.getNetworkManager().getAdNetwork(AdNetworkEnum.AD_MOB));
        assertTrue(ShadowLog.getLogsForTag("TapsellPlus_AdNetworkManager").stream().anyMatch(l -> l.msg.equals("initAdNetwork")));

        assertEquals(true, call("setGDPRConsent", "consent", true).value);
        // Consent true is stored as 2 and false as 1 in PREF_GDPR_CONSENT, and each of the two
        // GDPR managers gets the same flag.
        assertEquals(2, SdkPreferences.getInstance().preferences().getInt("PREF_GDPR_CONSENT", 0));
        GdprManagers.getInstance().managers.values().forEach(m -> assertTrue(m.consent));
        call("setGDPRConsent", "consent", false);
        assertEquals(1, SdkPreferences.getInstance().preferences().getInt("PREF_GDPR_CONSENT", 0));
        assertEquals(2, GdprManagers.getInstance().managers.size());
        GdprManagers.getInstance().managers.values().forEach(m -> assertEquals(false, m.consent));
    }

    @Test
    public void requestsAnswerOrNotify() {
        call("initialize", "app_id", "a12");
        // Interstitial and rewarded requests are answered only after settling, with the zone id as
        // value, so the replies are kept and read later.
        DartMessenger.Reply interstitial = call("requestInterstitialAd", "zone_id", "t12-int");
        DartMessenger.Reply rewarded = call("requestRewardedVideoAd", "zone_id", "admob-t12-rew");
        // Native and banner requests answer true at once and report the loaded ad later as a
        // notifyRequestResponse call whose response id equals the zone id.
        assertEquals(true, call("requestNativeAd", "zone_id", "t12-nat").value);
        assertEquals(true, call("requestStandardBannerAd", "zone_id", "t12-ban", "banner_type", 0).value);
        settle();
        assertEquals("t12-int", interstitial.value);
        assertEquals("admob-t12-rew", rewarded.value);
        assertTrue(events().contains("notifyRequestResponse {zone_id=t12-nat, response_id=t12-nat}"));
        assertTrue(events().contains("notifyRequestResponse {zone_id=t12-ban, response_id=t12-ban}"));
    }

    @Test
    public void showsAndBanner() {
        call("initialize", "app_id", "a13");
        call("requestInterstitialAd", "zone_id", "t13-int");
        call("requestRewardedVideoAd", "zone_id", "t13-rew");
        call("requestNativeAd", "zone_id", "t13-nat");
        call("requestStandardBannerAd", "zone_id", "t13-ban", "banner_type", 0);
        settle();
        // Clearing the sent calls leaves only the events caused by the shows below.
        messenger.sent.clear();
        call("showInterstitialAd", "response_id", "t13-int");
        call("showRewardedVideoAd", "response_id", "t13-rew");
        call("showNativeAd", "response_id", "t13-nat");
        assertEquals(true, call("showStandardBannerAd", "response_id", "t13-ban", "horizontal_gravity", 2,
                "vertical_gravity", 0, "margin_top", 1, "margin_bottom", 2, "margin_left", 3, "margin_right", 4).value);
        settle();
        List<String> e = events();
        // Each full-screen show sends onOpened and then onClosed; the rewarded show also sends
        // onRewarded, which lands at index 3.
        assertEquals("TapsellPlusListener.onOpened {zone_id=t13-int, response_id=t13-int}", e.get(0));
        assertEquals("TapsellPlusListener.onClosed {zone_id=t13-int, response_id=t13-int}", e.get(1));
        assertEquals("TapsellPlusListener.onRewarded {zone_id=t13-rew, response_id=t13-rew}", e.get(3));
        // The native show's event carries the ad content, including native_ad=true and its title.
        assertTrue(e.get(5), e.get(5).contains("native_ad=true") && e.get(5).contains("title=Test ad"));
        assertEquals("TapsellPlusListener.onOpened {zone_id=t13-ban, response_id=t13-ban}", e.get(6));

        // The banner container is a FrameLayout found by STANDARD_BANNER_VIEW_TAG under the
        // content view.
        FrameLayout banner = activity.findViewById(android.R.id.content).findViewWithTag(TapsellPlus.STANDARD_BANNER_VIEW_TAG);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The gravity codes 2 and 0 sent above come out as BOTTOM|LEFT.
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, lp.gravity);
        // Each margin argument lands on its named side: left 3, top 1, right 4, bottom 2.
        assertEquals(List.of(3, 1, 4, 2), List.of(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin));
        assertEquals(1, banner.getChildCount());
        // Hide and display only toggle the container's visibility, while destroy removes its ad
        // view.
        call("hideStandardBannerAd");
        assertEquals(View.GONE, banner.getVisibility());
        call("displayStandardBannerAd");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(true, call("destroyStandardBannerAd", "response_id", "t13-ban").value);
        assertEquals(0, banner.getChildCount());

        // A native click is logged with its zone under TapsellNativeBanner.
        assertEquals(true, call("nativeBannerAdClicked", "response_id", "t13-nat").value);
        assertTrue(ShadowLog.getLogsForTag("TapsellNativeBanner").stream().anyMatch(l -> l.msg.startsWith("clicked: zone t13-nat")));
    }

    @Test
    public void overlappingRequestsAndShowsKeepToTheirOwnZones() {
        call("initialize", "app_id", "a-both");
        // Two AdMob interstitial zones requested back to back each get their own reply rather than
        // one overwriting the other.
        DartMessenger.Reply one = call("requestInterstitialAd", "zone_id", "admob-inter-one");
        DartMessenger.Reply two = call("requestInterstitialAd", "zone_id", "admob-inter-two");
        call("requestNativeAd", "zone_id", "admob-native-one");
        call("requestNativeAd", "zone_id", "admob-native-two");
        settle();
        assertEquals("admob-inter-one", one.value);
        assertEquals("admob-inter-two", two.value);
        for (String zone : List.of("admob-native-one", "admob-native-two")) {
            // For AdMob native zones the notify call adds adnetwork_zone_id, which is the zone id
            // with another admob- prefix.
            assertTrue(events().contains("notifyAdMobNativeAdRequestResponse {adnetwork_zone_id=admob-" + zone + ", zone_id=" + zone + ", response_id=" + zone + "}"));
        }
        messenger.sent.clear();
        call("showInterstitialAd", "response_id", "admob-inter-one");
        call("showInterstitialAd", "response_id", "admob-inter-two");
        settle();
        // Shows run in call order, and each one closes before the next opens.
        assertEquals(List.of("TapsellPlusListener.onOpened {zone_id=admob-inter-one, response_id=admob-inter-one}",
                "TapsellPlusListener.onClosed {zone_id=admob-inter-one, response_id=admob-inter-one}",
                "TapsellPlusListener.onOpened {zone_id=admob-inter-two, response_id=admob-inter-two}",
                "TapsellPlusListener.onClosed {zone_id=admob-inter-two, response_id=admob-inter-two}"), events());
    }

    @Test
    public void adMobNativeReports() {
        call("initialize", "app_id", "a14");
        call("requestNativeAd", "zone_id", "admob-t14");
        settle();
        assertTrue(events().contains("notifyAdMobNativeAdRequestResponse {adnetwork_zone_id=admob-admob-t14, zone_id=admob-t14, response_id=admob-t14}"));
        // Win, show-start and success reports answer true at once, while the failed report's reply
        // waits until the waterfall finishes.
        assertEquals(true, call("sendAdMobNativeAdWin", "zone_id", "admob-t14", "adnetwork_zone_id", "admob-admob-t14").value);
        assertEquals(true, call("sendAdMobNativeAdShowStart", "zone_id", "admob-t14", "adnetwork_zone_id", "admob-admob-t14").value);
        assertEquals(true, call("sendAdMobNativeAdSuccessReport", "zone_id", "admob-t14", "adnetwork_zone_id", "admob-admob-t14").value);
        DartMessenger.Reply failed = call("sendAdMobNativeAdFailedReport", "zone_id", "admob-t14", "adnetwork_zone_id", "admob-admob-t14",
                "ad_network_show_error", "{\"errorMessage\":\"no view\"}");
        settle();
        // The waterfall goes on after AdMob: Tapsell fills the zone.
        assertEquals("admob-t14", failed.value);
        // Each report is recorded as its kind, zone and network zone, and a failure adds the
        // errorMessage taken from its JSON.
        assertTrue(AdServer.reports.containsAll(List.of("win admob-t14 admob-admob-t14", "success admob-t14 admob-admob-t14",
                "failed admob-t14 admob-admob-t14 no view")));

        // Without an activity the failed report is refused, and the call still gets its answer.
        DartMessenger.Reply refused = new DartMessenger.Reply();
        // The handler is called directly, so the reply is filled before the next line and read
        // without settling.
        new TapsellMethodCallHandler(null, null).onMethodCall(new MethodCall("TapsellPlus.sendAdMobNativeAdFailedReport", new HashMap<>()), refused);
        assertEquals("12", error(refused));
    }

    @Test
    public void argumentChecksInOrder() {
        // Banner requests check banner_type (03) before zone_id (10).
        assertEquals("03", error(call("requestStandardBannerAd")));
        assertEquals("10", error(call("requestStandardBannerAd", "banner_type", 1)));
        assertEquals("10", error(call("requestNativeAd")));
        // Banner shows check response_id (11) first; a vertical gravity alone still fails the
        // gravity and margin check with 04.
        assertEquals("11", error(call("showStandardBannerAd")));
        assertEquals("04", error(call("showStandardBannerAd", "response_id", "r", "vertical_gravity", 1)));
        assertEquals("11", error(call("nativeBannerAdClicked")));
        // Initialize rejects an empty app id with 01, setDebugMode a log level that is not an
        // integer with 02, and setGDPRConsent a missing consent with 05.
        assertEquals("01", error(call("initialize", "app_id", "")));
        assertEquals("02", error(call("setDebugMode", "log_level", "3")));
        assertEquals("05", error(call("setGDPRConsent")));
        assertEquals("notImplemented", call("unknown").kind);

        // Once the activity is finishing, calls that need it fail with 12 before their own
        // argument checks, as initialize without app_id shows.
        activity.finish();
        assertEquals("12", error(call("initialize")));
        assertEquals("12", error(call("setDebugMode")));
        assertEquals("12", error(call("requestInterstitialAd")));
        assertEquals("12", error(call("showRewardedVideoAd")));
        assertEquals("12", error(call("destroyStandardBannerAd")));
        // Banner requests and consent still check their arguments first, so they keep 03 and 05.
        assertEquals("03", error(call("requestStandardBannerAd")));
        assertEquals("05", error(call("setGDPRConsent")));
    }

    @Test
    public void debouncerKeepsTheLatestRequestOfAZone() {
        call("initialize", "app_id", "a-deb");
        // A second request for the same zone before the debounce fires replaces the first, whose
        // reply is never sent; a different zone is unaffected.
        DartMessenger.Reply first = call("requestInterstitialAd", "zone_id", "t-deb");
        DartMessenger.Reply second = call("requestInterstitialAd", "zone_id", "t-deb");
        DartMessenger.Reply other = call("requestInterstitialAd", "zone_id", "t-deb-other");
        settle();
        assertNull(first.kind);
        assertEquals("t-deb", second.value);
        assertEquals("t-deb-other", other.value);
    }

    @Test
    public void showBeforeRequestGivesOnError() {
        call("initialize", "app_id", "a-show");
        // Showing an unknown response id still answers true, and the failure arrives later as a
        // single onError event whose zone is Unknown Zone Id.
        assertEquals(true, call("showInterstitialAd", "response_id", "t-never-requested").value);
        settle();
        assertEquals(List.of("TapsellPlusListener.onError {error_message=No ad is ready for this response id, zone_id=Unknown Zone Id, response_id=t-never-requested}"), events());
    }
}
