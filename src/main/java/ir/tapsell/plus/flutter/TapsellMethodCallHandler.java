/*
 * Receives method-channel calls from Dart, checks their arguments, and forwards them to the
 * TapsellPlus ad SDK for the bound activity. onMethodCall builds a request callback and a show
 * listener for each call, then picks a handler by method name; most handlers first check the
 * activity, then a non-empty zone_id (requests) or response_id (shows and banner actions), and
 * answer a failed check with result.error and one of the code strings below. Interstitial and
 * rewarded requests answer with the ad's response id once it arrives, while standard and native
 * requests answer true at once and report the loaded ad later as a channel event. Ad events and
 * request outcomes go back to Dart through sendEvent, which posts channel.invoke to the main
 * thread with a string map or a JSON string. The standard banner container is a FrameLayout tagged
 * STANDARD_BANNER_VIEW_TAG in the activity's content view; showStandardBanner creates or reuses
 * it, and invokeDestroyStandardBanner looks it up again.
 */
package ir.tapsell.plus.flutter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import ir.tapsell.plus.AdNetworkError;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdRequestTask;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadExecutor;
import ir.tapsell.plus.NoProguard;
import ir.tapsell.plus.ReportGuard;
import ir.tapsell.plus.SdkState;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.TrackerFinder;
import ir.tapsell.plus.WaterfallShowLauncher;
import ir.tapsell.plus.ZoneCache;
import ir.tapsell.plus.ZoneEntry;
import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;
import ir.tapsell.plus.flutter.flutterModels.ErrorWrapperModel;
import ir.tapsell.plus.model.AdMobNativeAdModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.SdkPlatform;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.TapsellPlusNativeAdModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one activity and one channel, both fixed at construction and shared by every
 * handler below.
 */
public class TapsellMethodCallHandler implements MethodChannel.MethodCallHandler, NoProguard {

    /**
     * Host activity passed to the SDK calls and used to find the content view; it may be null or
     * finishing, which activityInvalid turns into error code 12.
     */
    private final Activity activity;

    /**
     * Used only to push events to Dart; replies to a single call go through that call's Result
     * instead.
     */
    private final MethodChannel methodChannel;

    /**
     * Method names invoked on the Dart side when a shown ad opens, closes, grants a reward or
     * fails; the argument is a map from tapsellPlusAdModelMap, tapsellPlusNativeAdModel or
     * tapsellPlusErrorModelMap.
     */
    public static final String EVENT_ON_OPENED = "TapsellPlusListener.onOpened";
    public static final String EVENT_ON_CLOSED = "TapsellPlusListener.onClosed";
    public static final String EVENT_ON_REWARDED = "TapsellPlusListener.onRewarded";
    public static final String EVENT_ON_ERROR = "TapsellPlusListener.onError";
    /**
     * Sent when a standard or native request loads or fails; a success carries a
     * response_id/zone_id map, a failure a Gson-serialised ErrorWrapperModel string.
     */
    public static final String EVENT_NOTIFY_ON_REQUEST_RESPONSE = "notifyRequestResponse";
    public static final String EVENT_NOTIFY_ON_REQUEST_ERROR = "notifyRequestError";
    /**
     * Sent in place of notifyRequestResponse when a native request yields an AdMobNativeAdModel,
     * with the ad network zone id added to the map.
     */
    public static final String EVENT_NOTIFY_ADMOB_NATIVE_AD_REQUEST_RESPONSE = "notifyAdMobNativeAdRequestResponse";
    /**
     * Log tag
     */
    public static final String TAG = "TapsellPlus-Flutter";

    /**
     * Error code present when destroyStandardBannerAd destruction fails
     */
    public static final String ERROR_CODE_BANNER_DESTRUCTION_FAILED = "13";

    /**
     * Error code present when an activity is needed.
     */
    public static final String ERROR_CODE_CRAP_ACTIVITY = "12";

    /**
     * Error code present when responseId is invalid.
     */
    public static final String ERROR_CODE_RESPONSE_ID = "11";

    /**
     * Error code present when zoneId is invalid.
     */
    public static final String ERROR_CODE_ZONE_ID = "10";

    /**
     * Error code present when consent value is invalid.
     */
    public static final String ERROR_CODE_CONSENT_INVALID = "05";

    /**
     * Error code present when initialization fails because of invalid appId
     */
    public static final String ERROR_CODE_APP_ID = "01";

    /**
     * Error code present when log level is invalid
     */
    public static final String ERROR_CODE_DEBUG_MODE = "02";

    /**
     * Error code present when bannerType is invalid
     */
    public static final String ERROR_CODE_BANNER_TYPE = "03";
    /**
     * Error code present when banner gravity is invalid
     */
    public static final String ERROR_CODE_INVALID_GRAVITY = "04";

    /**
     * Integer codes Dart uses for the gravity arguments of showStandardBanner; LEFT shares 0 with
     * TOP and RIGHT shares 2 with BOTTOM, so the same three values serve both axes.
     */
    private static final int TOP = 0;
    private static final int CENTER = 1;
    private static final int BOTTOM = 2;
    private static final int LEFT = TOP;
    private static final int RIGHT = BOTTOM;
    /**
     * Keys shared by argument reading and event payloads, so Dart reads back the same names it
     * sends.
     */
    private static final String RESPONSE_ID_KEY = "response_id";
    private static final String ZONE_ID_KEY = "zone_id";
    private static final String AD_NETWORK_ZONE_ID_KEY = "adnetwork_zone_id";
    private static final String AD_ID_KEY = "ad_id";
    private static final String TITLE_KEY = "title";
    private static final String DESCRIPTION_KEY = "description";
    private static final String CALL_TO_ACTION_TEXT_KEY = "call_to_action_text";
    private static final String ICON_URL_KEY = "icon_url";
    private static final String PORTRAIT_STATIC_IMAGE_URL_KEY = "portrait_static_image_url";
    private static final String LANDSCAPE_STATIC_IMAGE_URL_KEY = "landscape_static_image_url";
    private static final String ERROR_KEY = "error_message";

    /**
     * Nothing is checked here; a null or finishing activity is caught per call by activityInvalid.
     */
    public TapsellMethodCallHandler(Activity activity, MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
        this.activity = activity;
    }

    /**
     * Dispatches a call from the Flutter side to the matching handler.
     *
     * @param call   MethodCall containing method name and parameters
     * @param result MethodChannel.Result that receives the reply
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Built fresh for each call so it can answer this call's Result; only the interstitial,
        // rewarded and failed-report handlers receive it.
        AdRequestCallback requestCallback = new AdRequestCallback() {
            /**
             * This method will be called when the ad request succeeds
             *
             * @param tapsellPlusAdModel response id is in ad model
             */
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                // This response id is the value Dart later sends back as response_id to show the
                // loaded ad.
                result.success(tapsellPlusAdModel.getResponseId());
            }

            /**
             * This method will be called when ad is requested but failed to process
             *
             * @param error error is in string
             */
            @Override
            public void error(String error) {
                // The error-code slot is left null here; the SDK's message goes in the details
                // slot.
                result.error(null,
                        "Failed to request for ad",
                        error);
            }
        };

        // Its events travel over the channel, not through the Result, so they can arrive after the
        // show call has already answered true.
        AdShowListener adShowListener = new AdShowListener() {

            @Override
            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                TapsellMethodCallHandler.this.sendEvent(
                        TapsellMethodCallHandler.this.methodChannel,
                        EVENT_ON_OPENED,
                        tapsellPlusAdModelMap(tapsellPlusAdModel));
            }

            @Override
            public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                TapsellMethodCallHandler.this.sendEvent(
                        TapsellMethodCallHandler.this.methodChannel,
                        EVENT_ON_CLOSED,
                        tapsellPlusAdModelMap(tapsellPlusAdModel));
            }

            @Override
            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                TapsellMethodCallHandler.this.sendEvent(
                        TapsellMethodCallHandler.this.methodChannel,
                        EVENT_ON_ERROR,
                        tapsellPlusErrorModelMap(tapsellPlusErrorModel));
            }

            @Override
            public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                TapsellMethodCallHandler.this.sendEvent(
                        TapsellMethodCallHandler.this.methodChannel,
                        EVENT_ON_REWARDED,
                        tapsellPlusAdModelMap(tapsellPlusAdModel));
            }
        };

        // Unknown method names fall to notImplemented, which Dart sees as a missing-plugin error
        // rather than an unanswered call.
        switch (call.method) {
            case "TapsellPlus.initialize":
                this.initialize(call, result);
                break;
            case "TapsellPlus.setDebugMode":
                this.setDebugMode(call, result);
                break;
            case "TapsellPlus.setGDPRConsent":
                this.setGDPRConsent(call, result);
                break;
            case "TapsellPlus.requestStandardBannerAd":
                this.requestStandard(call, result);
                break;
            case "TapsellPlus.requestNativeAd":
                this.requestNative(call, result);
                break;
            case "TapsellPlus.requestRewardedVideoAd":
                this.requestRewarded(call, result, requestCallback);
                break;
            case "TapsellPlus.displayStandardBannerAd":
                this.displayStandard(call, result);
                break;
            case "TapsellPlus.hideStandardBannerAd":
                this.hideStandard(call, result);
                break;
            case "TapsellPlus.showStandardBannerAd":
                this.showStandardBanner(call, result);
                break;
            case "TapsellPlus.requestInterstitialAd":
                this.requestInterstitial(call, result, requestCallback);
                break;
            case "TapsellPlus.showInterstitialAd":
                this.showInterstitial(call, result, adShowListener);
                break;
            case "TapsellPlus.showRewardedVideoAd":
                this.showRewarded(call, result, adShowListener);
                break;
            case "TapsellPlus.showNativeAd":
                this.showNative(call, result, adShowListener);
                break;
            case "TapsellPlus.nativeBannerAdClicked":
                this.nativeClicked(call, result);
                break;
            case "TapsellPlus.destroyStandardBannerAd":
                this.destroyStandardBanner(call, result);
                break;
            case "TapsellPlus.sendAdMobNativeAdWin":
                this.sendAdMobNativeAdWin(call, result);
                break;
            case "TapsellPlus.sendAdMobNativeAdSuccessReport":
                this.sendAdMobNativeAdSuccessReport(call, result);
                break;
            case "TapsellPlus.sendAdMobNativeAdShowStart":
                this.sendAdMobNativeAdShowStart(call, result);
                break;
            case "TapsellPlus.sendAdMobNativeAdFailedReport":
                // The failed report gets the same per-call request callback as the interstitial
                // and rewarded requests.
                this.sendAdMobNativeAdFailedReport(call, result, requestCallback);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Checks the activity and response_id on the calling thread, then moves the view work to the
     * main thread, the only thread allowed to touch views.
     */
    private void destroyStandardBanner(MethodCall call, MethodChannel.Result result) {
        String responseId = this.getStringOrEmpty(call, RESPONSE_ID_KEY);

        if (this.responseIdOrActivityInvalid(result, responseId)) return;

        MainThreadExecutor.runOnMainThread(() -> invokeDestroyStandardBanner(this, result, responseId));
    }

    /**
     * Finds the tagged banner container in the content view and hands it to the SDK for teardown;
     * answers true on success, or code 13 when the root view is missing or no ViewGroup carries
     * the tag.
     */
    public static void invokeDestroyStandardBanner(TapsellMethodCallHandler handler, MethodChannel.Result result, String responseId) {
        // A missing content view ends the call with code 13 before any lookup is attempted on it.
        View rootView = handler.activity.findViewById(android.R.id.content);
        if (rootView == null) {
            Logger.log(
                    2,
                    Logger.formatTag(TAG),
                    "RootView is null. Hiding banner does not make sense",
                    null);
            result.error(
                    null,
                    ERROR_CODE_BANNER_DESTRUCTION_FAILED,
                    "Couldn't fetch root view");
            return;
        }

        // The same tag that showStandardBanner sets on the container it creates; with no earlier
        // show there is no match, instanceof fails, and the call ends with code 13.
        View standardBanner = rootView.findViewWithTag("STANDARD_BANNER_VIEW_TAG");

        if (standardBanner instanceof ViewGroup) {
            TapsellPlus.destroyStandardBannerAd(
                    handler.activity,
                    responseId,
                    (ViewGroup) standardBanner);
            result.success(true);
        } else {
            result.error(
                    null,
                    ERROR_CODE_BANNER_DESTRUCTION_FAILED,
                    "StandardBanner isn't a ViewGroup. It must be a subClass of ViewGroup");
        }
    }

    /**
     * Needs a live activity and a non-empty app_id; a missing or non-string app_id reads as empty
     * and is answered with code 01.
     */
    private void initialize(MethodCall call, MethodChannel.Result result) {
        if (this.activityInvalid(result)) return;

        String appId = this.getStringOrEmpty(call, "app_id");

        if (appId.isEmpty()) {
            result.error(null, ERROR_CODE_APP_ID, "Non-empty 'app_id' is needed");
            return;
        }

        TapsellPlus.initialize(this.activity, appId);
        result.success(true);
    }

    private void setDebugMode(MethodCall call, MethodChannel.Result result) {
        if (this.activityInvalid(result)) return;

        int logLevel = this.getIntOrMinus1(call, "log_level");

        // Only the -1 sentinel is rejected, with code 02; any other int, negative ones included,
        // is passed to the SDK as is.
        if (logLevel == -1) {
            result.error(null, ERROR_CODE_DEBUG_MODE, "Valid 'log_level' is needed");
            return;
        }

        TapsellPlus.setDebugMode(logLevel);
        result.success(true);
    }

    private void setGDPRConsent(MethodCall call, MethodChannel.Result result) {
        // No activity check runs on this path; only a missing consent value is rejected, with code
        // 05.
        Boolean consent = (Boolean) call.argument("consent");

        if (consent == null) {
            result.error(
                    null,
                    ERROR_CODE_CONSENT_INVALID,
                    "consent not passed. Either false or true");
            return;
        }

        TapsellPlus.setGDPRConsent(this.activity, consent);
        result.success(true);
    }

    /**
     * Checks run in the order banner type, activity, zone_id, so a call with both a bad type and
     * no activity is answered with code 03, not 12.
     */
    private void requestStandard(MethodCall call, MethodChannel.Result result) {
        String zoneId = this.getStringOrEmpty(call, "zone_id");
        int bannerTypeId = this.getIntOrMinus1(call, "banner_type");
        // Example: banner_type 3 maps to BANNER_300x250; an absent value reads as -1, maps to
        // null, and ends the call with code 03.
        TapsellPlusBannerType bannerType = this.getBannerType(bannerTypeId);

        if (bannerType == null) {
            result.error(
                    null,
                    ERROR_CODE_BANNER_TYPE,
                    "'banner_type' must be between 1 and 6");
            return;
        }

        if (this.zoneIdOrActivityInvalid(result, zoneId)) return;

        // The SDK reports the outcome through getStandardAdRequestCallback as channel events, not
        // through this Result.
        TapsellPlus.requestStandardBannerAd(
                this.activity,
                zoneId,
                bannerType,
                this.getStandardAdRequestCallback(result, zoneId));

        // Answers true once the request is issued, before the ad loads; Dart learns the outcome
        // from notifyRequestResponse or notifyRequestError.
        result.success(true);
    }

    private void requestNative(MethodCall call, MethodChannel.Result result) {
        String zoneId = this.getStringOrEmpty(call, "zone_id");

        if (this.zoneIdOrActivityInvalid(result, zoneId)) return;

        SdkState.getInstance(this.activity);
        // The native request is built directly, tagged SdkPlatform.Flutter, and run as an
        // AdRequestTask through MainThreadExecutor.runAsync rather than through a TapsellPlus
        // helper.
        AdRequestParameters requestParameters = new AdRequestParameters(
                this.getNativeAdRequestCallback(result, zoneId),
                zoneId,
                AdTypeEnum.NATIVE_BANNER,
                SdkPlatform.Flutter);
        MainThreadExecutor.runAsync(new AdRequestTask(requestParameters, this.activity));

        // As with standard banners, true only means the request started; the loaded ad arrives
        // later as a channel event.
        result.success(true);
    }

    /**
     * Here the Result is answered by the shared request callback: success with the response id, or
     * an error carrying the SDK message.
     */
    private void requestRewarded(
            MethodCall call,
            MethodChannel.Result result,
            AdRequestCallback adRequestCallback) {
        String zoneId = this.getStringOrEmpty(call, ZONE_ID_KEY);

        if (this.zoneIdOrActivityInvalid(result, zoneId)) return;

        TapsellPlus.requestRewardedVideoAd(
                this.activity,
                zoneId,
                adRequestCallback);
    }

    private void requestInterstitial(
            MethodCall call,
            MethodChannel.Result result,
            AdRequestCallback adRequestCallback) {
        String zoneId = this.getStringOrEmpty(call, ZONE_ID_KEY);

        if (this.zoneIdOrActivityInvalid(result, zoneId)) return;

        TapsellPlus.requestInterstitialAd(
                this.activity,
                zoneId,
                adRequestCallback);
    }

    /**
     * Acts on the whole activity, so no response_id is read.
     */
    private void displayStandard(MethodCall call, MethodChannel.Result result) {
        if (this.activityInvalid(result)) return;

        TapsellPlus.displayStandardBanner(this.activity);
        result.success(true);
    }

    private void hideStandard(MethodCall call, MethodChannel.Result result) {
        if (this.activityInvalid(result)) return;

        TapsellPlus.hideStandardBanner(this.activity);
        result.success(true);
    }

    /**
     * The absolute LEFT and RIGHT gravities below would otherwise raise the RtlHardcoded lint
     * warning.
     */
    @SuppressLint("RtlHardcoded")
    private void showStandardBanner(MethodCall call, MethodChannel.Result result) {
        String responseId = this.getStringOrEmpty(call, RESPONSE_ID_KEY);

        // Both gravities default to -1 when absent, which the check below rejects; the margins
        // default to 0 and are applied as pixels through setMargins.
        int horizontalGravityValue = this.getIntOrMinus1(call, "horizontal_gravity");
        int verticalGravityValue = this.getIntOrMinus1(call, "vertical_gravity");
        int marginTop = this.getInt(call, "margin_top", 0);
        int marginBottom = this.getInt(call, "margin_bottom", 0);
        int marginRight = this.getInt(call, "margin_right", 0);
        int marginLeft = this.getInt(call, "margin_left", 0);

        if (this.responseIdOrActivityInvalid(result, responseId)) return;

        // Both axes must be given; after that any int other than 0 or 2 falls to CENTER, so a
        // value of 7 is accepted and centred.
        if (horizontalGravityValue != -1 && verticalGravityValue != -1) {
            MainThreadExecutor.runOnMainThread(() -> {
                // Runs on the main thread because it reads and adds views; the Result is answered
                // from inside this block.
                View rootView = TapsellMethodCallHandler.this.activity.findViewById(android.R.id.content);
                FrameLayout standardBanner = rootView.findViewWithTag("STANDARD_BANNER_VIEW_TAG");

                int horizontalGravity;

                // Example: horizontal_gravity 2 with vertical_gravity 0 gives Gravity.BOTTOM |
                // Gravity.LEFT, a bottom-left banner; 1 on both axes gives a centred one.
                if (horizontalGravityValue == TOP) {
                    horizontalGravity = Gravity.TOP;
                } else if (horizontalGravityValue == BOTTOM) {
                    horizontalGravity = Gravity.BOTTOM;
                } else {
                    horizontalGravity = Gravity.CENTER;
                }

                int verticalGravity;

                if (verticalGravityValue == RIGHT) {
                    verticalGravity = Gravity.RIGHT;
                } else if (verticalGravityValue == LEFT) {
                    verticalGravity = Gravity.LEFT;
                } else {
                    verticalGravity = Gravity.CENTER;
                }

                // WRAP_CONTENT both ways lets the container take the banner's size while the
                // combined gravity places it inside the content frame.
                ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        horizontalGravity | verticalGravity
                );

                lp.setMargins(
                        marginLeft,
                        marginTop,
                        marginRight,
                        marginBottom
                );

                // The first show creates, tags and adds the container over the content; later
                // shows reuse it, clearing the previous banner, applying the new position and
                // setting it visible again.
                if (standardBanner == null) {
                    standardBanner = new FrameLayout(TapsellMethodCallHandler.this.activity);
                    standardBanner.setTag("STANDARD_BANNER_VIEW_TAG");
                    activity.addContentView(standardBanner, lp);
                } else {
                    standardBanner.removeAllViews();
                    standardBanner.setLayoutParams(lp);
                    standardBanner.setVisibility(View.VISIBLE);
                }

                // Banner shows forward only open and error events; the listener's other callbacks
                // are not overridden here.
                TapsellPlus.showStandardBannerAd(
                        TapsellMethodCallHandler.this.activity,
                        responseId,
                        standardBanner,
                        new AdShowListener() {
                            @Override
                            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                TapsellMethodCallHandler.this.sendEvent(
                                        TapsellMethodCallHandler.this.methodChannel,
                                        EVENT_ON_OPENED,
                                        tapsellPlusAdModelMap(tapsellPlusAdModel));
                            }

                            @Override
                            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                TapsellMethodCallHandler.this.sendEvent(
                                        TapsellMethodCallHandler.this.methodChannel,
                                        EVENT_ON_ERROR,
                                        tapsellPlusErrorModelMap(tapsellPlusErrorModel));
                            }
                        });

                // Answered right after the container is handed to the SDK, before any open event
                // arrives.
                result.success(true);
            });

        } else {
            // Reached when either gravity is missing or is not an int; the call ends with code 04.
            result.error(
                    null,
                    ERROR_CODE_INVALID_GRAVITY,
                    "Horizontal or Vertical gravity is not set or set with invalid value");
        }
    }

    /**
     * The shared listener forwards opened, closed, rewarded and error events; the call itself
     * answers true once the show starts.
     */
    private void showInterstitial(
            MethodCall call,
            MethodChannel.Result result,
            AdShowListener adShowListener) {
        String responseId = this.getStringOrEmpty(call, RESPONSE_ID_KEY);

        if (this.responseIdOrActivityInvalid(result, responseId)) return;

        TapsellPlus.showInterstitialAd(
                this.activity,
                responseId,
                adShowListener);
        result.success(true);
    }

    private void showRewarded(
            MethodCall call,
            MethodChannel.Result result,
            AdShowListener adShowListener) {
        String responseId = this.getStringOrEmpty(call, RESPONSE_ID_KEY);

        if (this.responseIdOrActivityInvalid(result, responseId)) return;

        TapsellPlus.showRewardedVideo(
                this.activity,
                responseId,
                adShowListener);

        result.success(true);
    }

    private void showNative(
            MethodCall call,
            MethodChannel.Result result,
            AdShowListener adShowListener) {
        String responseId = this.getStringOrEmpty(call, RESPONSE_ID_KEY);

        if (this.responseIdOrActivityInvalid(result, responseId)) return;

        // A dedicated listener lets the opened event carry the native fields from
        // tapsellPlusNativeAdModel rather than just the two ids.
        TapsellPlus.showNativeAd(
                this.activity,
                responseId,
                new AdShowListener() {
                    @Override
                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                        TapsellMethodCallHandler.this.sendEvent(
                                TapsellMethodCallHandler.this.methodChannel,
                                EVENT_ON_OPENED,
                                tapsellPlusNativeAdModel(tapsellPlusAdModel));
                    }

                    @Override
                    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                        TapsellMethodCallHandler.this.sendEvent(
                                TapsellMethodCallHandler.this.methodChannel,
                                EVENT_ON_ERROR,
                                tapsellPlusErrorModelMap(tapsellPlusErrorModel));
                    }
                });
        result.success(true);
    }

    /**
     * Reports a click on the native banner named by response_id; needs a live activity like the
     * show calls.
     */
    private void nativeClicked(MethodCall call, MethodChannel.Result result) {
        String responseId = this.getStringOrEmpty(call, RESPONSE_ID_KEY);

        if (this.responseIdOrActivityInvalid(result, responseId)) return;
        TapsellPlus.nativeBannerAdClicked(this.activity, responseId);
        result.success(true);
    }

    /**
     * No activity or id check runs here; empty ids read by getStringOrEmpty go straight to the
     * report calls.
     */
    public void sendAdMobNativeAdWin(MethodCall call, MethodChannel.Result result) {
        Logger.log(
                3,
                Logger.formatTag(TapsellMethodCallHandler.TAG),
                "sendAdMobNativeAdWin() Called.",
                null);

        String zoneId = this.getStringOrEmpty(call, ZONE_ID_KEY);
        String adNetworkZoneId = this.getStringOrEmpty(call, AD_NETWORK_ZONE_ID_KEY);

        SdkState.getInstance(this.activity);
        new HashMap<>();
        // The win report for the ad network zone goes out before completeWin is called for the
        // zone.
        WaterfallShowLauncher.sendWinReport(zoneId, adNetworkZoneId);

        WaterfallShowLauncher.completeWin(zoneId);
        result.success(true);
    }

    public void sendAdMobNativeAdSuccessReport(MethodCall call, MethodChannel.Result result) {
        Logger.log(
                3,
                Logger.formatTag(TAG),
                "sendAdMobNativeAdSuccessReport() Called.",
                null);

        String zoneId = this.getStringOrEmpty(call, ZONE_ID_KEY);
        String adNetworkZoneId = this.getStringOrEmpty(call, AD_NETWORK_ZONE_ID_KEY);

        SdkState.getInstance(this.activity);
        new HashMap<>();
        WaterfallShowLauncher.sendSuccessReport(zoneId, adNetworkZoneId);

        result.success(true);
    }

    /**
     * Sends no report; it only records the show start on the cached tracker for this zone and ad
     * network zone, and answers true whether or not a tracker was found.
     */
    public void sendAdMobNativeAdShowStart(MethodCall call, MethodChannel.Result result) {
        Logger.log(
                3,
                Logger.formatTag(TAG),
                "sendAdMobNativeAdShowStart() Called.",
                null);

        String zoneId = this.getStringOrEmpty(call, ZONE_ID_KEY);
        String adNetworkZoneId = this.getStringOrEmpty(call, AD_NETWORK_ZONE_ID_KEY);

        SdkState.getInstance(this.activity);
        new HashMap<>();
        // The zones map is checked for the id before getZone runs, and null checks guard both the
        // entry and the tracker.
        ZoneCache zoneCache = ZoneCache.getInstance();

        // Mark the tracker of this ad network zone as shown
        if (((HashMap) zoneCache.zones).containsKey(zoneId)) {
            ZoneCache.getTrackerFinder();
            ZoneEntry zoneEntry = zoneCache.getZone(zoneId);
            if (zoneEntry != null) {
                ZoneModelTracker tracker = TrackerFinder.findTracker(zoneEntry, adNetworkZoneId);
                if (tracker != null) {
                    // Marks the tracker as tried and stamps it with the current time in epoch
                    // milliseconds.
                    tracker.setHasTriedToShow(true);
                    tracker.setShowTimestamp(System.currentTimeMillis());
                }
            }
        }
        result.success(true);
    }

    /**
     * Past the guard this method does not answer the Result itself; adRequestCallback, carried
     * inside the request parameters, is its only link to it.
     */
    public void sendAdMobNativeAdFailedReport(
            MethodCall call,
            MethodChannel.Result result,
            AdRequestCallback adRequestCallback
    ) {
        // The guard refuses only without an activity: nothing is reported and the call answers code 12.
        if (!ReportGuard.isAllowed(this.activity)) {
            result.error(null, ERROR_CODE_CRAP_ACTIVITY, "Application activity must be present to do such request");
            return;
        }

        Logger.log(
                3,
                Logger.formatTag(TAG),
                "sendAdMobNativeAdFailedReport() Called.",
                null);

        String zoneId = this.getStringOrEmpty(call, ZONE_ID_KEY);
        String adNetworkZoneId = this.getStringOrEmpty(call, AD_NETWORK_ZONE_ID_KEY);
        // ad_network_show_error arrives as a JSON string and is parsed with Gson into an
        // AdNetworkError.
        String adNetworkErrorJson = this.getStringOrEmpty(call, "ad_network_show_error");
        AdNetworkError adNetworkError = new Gson().fromJson(adNetworkErrorJson, AdNetworkError.class);

        AdRequestParameters requestParameters = new AdRequestParameters(
                zoneId,
                adRequestCallback,
                adNetworkZoneId,
                AdTypeEnum.NATIVE_BANNER,
                SdkPlatform.Flutter);

        SdkState.getInstance(this.activity);
        // A new WaterfallShowLauncher is built just for this one failed report.
        new WaterfallShowLauncher(1).sendFailedReport(
                requestParameters,
                this.activity,
                adNetworkError
        );
    }

    /**
     * call.argument is generic, so a non-string value fails on the assignment inside the try; the
     * catch turns that, like a missing key, into an empty string. Example: zone_id sent as 42
     * reads as "" and the caller answers code 10.
     */
    private String getStringOrEmpty(MethodCall call, String key) {
        String value = "";
        try {
            String resultValue = call.argument(key);

            if (resultValue != null) {
                value = resultValue;
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * -1 marks a value as missing or invalid, so a real -1 sent from Dart cannot be told apart
     * from an absent one.
     */
    private int getIntOrMinus1(MethodCall call, String key) {
        return this.getInt(call, key, -1);
    }

    /**
     * Same pattern as getStringOrEmpty: a missing key, or a non-Integer value such as a Dart
     * double, yields defaultValue.
     */
    private int getInt(MethodCall call, String key, int defaultValue) {
        int value = defaultValue;
        try {
            Integer resultValue = call.argument(key);

            if (resultValue != null) {
                value = resultValue;
            }
        } catch (Exception ignored) {
        }

        return value;
    }

    private boolean responseIdOrActivityInvalid(MethodChannel.Result result, String responseId) {
        // The activity check runs first and short-circuits, so a call that fails both checks gets
        // one error reply, code 12, since a Result may be answered only once.
        return this.activityInvalid(result) || this.responseIdInvalid(responseId, result);
    }

    private boolean responseIdInvalid(String responseId, MethodChannel.Result result) {
        if (responseId.isEmpty()) {
            result.error(null, TapsellMethodCallHandler.ERROR_CODE_RESPONSE_ID, "Valid 'response_id' is required");
            return true;
        }
        return false;
    }

    private boolean zoneIdOrActivityInvalid(MethodChannel.Result result, String zoneId) {
        // Same short-circuit as responseIdOrActivityInvalid: a missing activity is reported as
        // code 12 before zone_id is looked at.
        return this.activityInvalid(result) || this.zoneIdInvalid(zoneId, result);
    }

    private boolean zoneIdInvalid(String zoneId, MethodChannel.Result result) {
        if (zoneId.isEmpty()) {
            result.error(null, TapsellMethodCallHandler.ERROR_CODE_ZONE_ID, "Valid 'zone_id' is required");
            return true;
        }

        return false;
    }

    /**
     * A null activity or one that is finishing counts as invalid; the error is sent here, so
     * callers only need to return on true.
     */
    private boolean activityInvalid(MethodChannel.Result result) {
        if (this.activity != null && !this.activity.isFinishing()) return false;

        result.error(null, TapsellMethodCallHandler.ERROR_CODE_CRAP_ACTIVITY, "Application activity must be present to do such request");
        return true;
    }

    private void sendEvent(final MethodChannel channel, final String method, final Object arguments) {
        // Method-channel calls must run on the platform main thread, so the invoke is posted there
        // whatever thread calls sendEvent.
        MainThreadExecutor.runOnMainThread(() -> invokeSendEvent(channel, method, arguments));
    }

    /**
     * Passes no reply callback, so Dart's answer is ignored; any exception from invoke is caught
     * and dropped rather than propagating out of the posted task.
     */
    public static void invokeSendEvent(MethodChannel channel, String method, Object arguments) {
        try {
            channel.invoke(method, arguments, null);
        } catch (Exception ignored) {
        }
    }

    @NonNull
    private AdRequestCallback getNativeAdRequestCallback(
            MethodChannel.Result result,
            String zoneId) {
        return new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                // super.response runs the base callback first; the event to send is then chosen by
                // the model's runtime type.
                super.response(tapsellPlusAdModel);

                // AdMobNativeAdModel results go out as notifyAdMobNativeAdRequestResponse with the
                // ad network zone id; every other model goes out as notifyRequestResponse with
                // response_id and zone_id.
                if (tapsellPlusAdModel instanceof AdMobNativeAdModel) {
                    TapsellMethodCallHandler.this.notifyAdMobNativeAdRequestResponse(
                            result,
                            (AdMobNativeAdModel) tapsellPlusAdModel
                    );
                    return;
                }

                TapsellMethodCallHandler.this.notifyRequestResponse(result, tapsellPlusAdModel);
            }

            @Override
            public void error(String error) {
                super.error(error);

                // The failure is tagged with the zone id so Dart can match it to the pending
                // request, which has already been answered true.
                TapsellMethodCallHandler.this.notifyRequestError(zoneId, error);
            }
        };
    }

    /**
     * Unlike the native callback, every success here is sent as notifyRequestResponse regardless
     * of the model's type.
     */
    @NonNull
    private AdRequestCallback getStandardAdRequestCallback(MethodChannel.Result result, String zoneId) {
        return new AdRequestCallback() {
            @Override
            public void error(String error) {
                super.error(error);
                TapsellMethodCallHandler.this.notifyRequestError(zoneId, error);
            }

            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);

                TapsellMethodCallHandler.this.sendEvent(
                        TapsellMethodCallHandler.this.methodChannel,
                        TapsellMethodCallHandler.EVENT_NOTIFY_ON_REQUEST_RESPONSE,
                        TapsellMethodCallHandler.this.tapsellPlusAdModelMap(tapsellPlusAdModel)
                );
            }
        };
    }

    /**
     * Wraps the zone id and message in an ErrorWrapperModel and sends it as a JSON string, unlike
     * the other events, which carry maps.
     */
    private void notifyRequestError(String zoneId, String error) {
        ErrorWrapperModel errorModel = new ErrorWrapperModel(
                zoneId,
                error
        );
        String errorModelString = (new Gson()).toJson(errorModel);
        this.sendEvent(this.methodChannel, EVENT_NOTIFY_ON_REQUEST_ERROR, errorModelString);
    }

    private void notifyAdMobNativeAdRequestResponse(MethodChannel.Result result, AdMobNativeAdModel tapsellPlusAdModel) {

        Map<String, String> admobNativeAdModel = this.admobNativeAdModelMap(tapsellPlusAdModel);
        this.sendEvent(
                this.methodChannel,
                TapsellMethodCallHandler.EVENT_NOTIFY_ADMOB_NATIVE_AD_REQUEST_RESPONSE,
                admobNativeAdModel);
    }

    private void notifyRequestResponse(MethodChannel.Result result, TapsellPlusAdModel tapsellPlusAdModel) {
        Map<String, String> adModel = tapsellPlusAdModelMap(tapsellPlusAdModel);
        this.sendEvent(
                this.methodChannel,
                TapsellMethodCallHandler.EVENT_NOTIFY_ON_REQUEST_RESPONSE,
                adModel);
    }

    /**
     * Three entries: response_id, zone_id and adnetwork_zone_id; the last is what Dart sends back
     * as adnetwork_zone_id to the sendAdMobNativeAd report calls.
     */
    private Map<String, String> admobNativeAdModelMap(AdMobNativeAdModel adModel) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TapsellMethodCallHandler.RESPONSE_ID_KEY, adModel.getResponseId());
        map.put(TapsellMethodCallHandler.ZONE_ID_KEY, adModel.getZoneId());
        map.put(TapsellMethodCallHandler.AD_NETWORK_ZONE_ID_KEY, adModel.getAdNetworkZoneId());
        return map;
    }

    /**
     * Two-entry payload, response_id and zone_id, used for open, close, reward and
     * request-response events.
     */
    private Map<String, String> tapsellPlusAdModelMap(TapsellPlusAdModel adModel) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TapsellMethodCallHandler.RESPONSE_ID_KEY, adModel.getResponseId());
        map.put(TapsellMethodCallHandler.ZONE_ID_KEY, adModel.getZoneId());

        return map;
    }

    /**
     * Starts with the two ids and adds the native fields only when the model wraps a
     * TapsellNativeAdModel; any other model goes out with just the ids and no native_ad entry.
     */
    private Map<String, String> tapsellPlusNativeAdModel(TapsellPlusAdModel adModel) {
        Map<String, String> map = new HashMap<>();

        map.put(TapsellMethodCallHandler.ZONE_ID_KEY, adModel.getZoneId());
        map.put(TapsellMethodCallHandler.RESPONSE_ID_KEY, adModel.getResponseId());

        if (!(adModel instanceof TapsellPlusNativeAdModel)) return map;

        TapsellPlusNativeAdModel tapsellPlusAdModel = (TapsellPlusNativeAdModel) adModel;

        if (tapsellPlusAdModel.getGeneralNativeAdModel() instanceof TapsellNativeAdModel) {
            TapsellNativeAdModel nativeAdModel = (TapsellNativeAdModel) tapsellPlusAdModel.getGeneralNativeAdModel();
            // native_ad is the string "true" because every value in this map is a String.
            map.put("native_ad", "true");
            map.put(TapsellMethodCallHandler.TITLE_KEY, nativeAdModel.getTitle());
            map.put(TapsellMethodCallHandler.DESCRIPTION_KEY, nativeAdModel.getDescription());
            map.put(TapsellMethodCallHandler.CALL_TO_ACTION_TEXT_KEY, nativeAdModel.getCallToActionText());
            map.put(TapsellMethodCallHandler.ICON_URL_KEY, nativeAdModel.getIconUrl());
            map.put(TapsellMethodCallHandler.AD_ID_KEY, nativeAdModel.getAdId());
            map.put(TapsellMethodCallHandler.PORTRAIT_STATIC_IMAGE_URL_KEY, nativeAdModel.getPortraitStaticImageUrl());
            map.put(TapsellMethodCallHandler.LANDSCAPE_STATIC_IMAGE_URL_KEY, nativeAdModel.getLandscapeStaticImageUrl());
        }

        return map;
    }

    /**
     * Keeps response_id and zone_id so Dart can tell which ad failed, and adds error_message.
     */
    private Map<String, String> tapsellPlusErrorModelMap(TapsellPlusErrorModel adModel) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TapsellMethodCallHandler.RESPONSE_ID_KEY, adModel.getResponseId());
        map.put(TapsellMethodCallHandler.ZONE_ID_KEY, adModel.getZoneId());
        map.put(TapsellMethodCallHandler.ERROR_KEY, adModel.getErrorMessage());

        return map;
    }

    /**
     * Dart indices 0 to 6 map to sizes in this order; anything else, including the -1 for a
     * missing argument, returns null and the caller answers code 03. Example: 5 gives
     * BANNER_728x90.
     */
    private TapsellPlusBannerType getBannerType(int bannerTypeId) {
        switch (bannerTypeId) {
            case 0:
                return TapsellPlusBannerType.BANNER_320x50;
            case 1:
                return TapsellPlusBannerType.BANNER_320x100;
            case 2:
                return TapsellPlusBannerType.BANNER_250x250;
            case 3:
                return TapsellPlusBannerType.BANNER_300x250;
            case 4:
                return TapsellPlusBannerType.BANNER_468x60;
            case 5:
                return TapsellPlusBannerType.BANNER_728x90;
            case 6:
                return TapsellPlusBannerType.BANNER_160x600;
            default:
                return null;
        }
    }
}
