/*
 * Static entry points that the Flutter plugin calls to request, show, click, destroy and toggle
 * ads and to set GDPR consent, each tagging its work with SdkPlatform.Flutter. Request methods
 * check ReportGuard, then queue an AdRequestTask on MainThreadExecutor, and results arrive later
 * through the AdRequestCallback. Show methods report a dead activity straight to the listener, and
 * otherwise queue an ActionRunnable. Destroy and click methods run on the caller's thread: they
 * resolve the zone through ZoneCache to its network in SdkState's network manager, call that
 * network's adapter, and read the provider's zoneAds and zoneRequests maps, which are keyed by
 * zone id.
 */
package ir.tapsell.plus.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.plus.ActionRunnable;
import ir.tapsell.plus.AdNetworkBase;
import ir.tapsell.plus.AdNetworkManager;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdRequestTask;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.BaseNativeAdapter;
import ir.tapsell.plus.ConsentManager;
import ir.tapsell.plus.GdprConsent;
import ir.tapsell.plus.GdprManagers;
import ir.tapsell.plus.InstallationSource;
import ir.tapsell.plus.LoadedAd;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.MainThreadExecutor;
import ir.tapsell.plus.NoProguard;
import ir.tapsell.plus.ReportGuard;
import ir.tapsell.plus.SdkPreferences;
import ir.tapsell.plus.SdkState;
import ir.tapsell.plus.StandardBannerAdapter;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.ZoneCache;
import ir.tapsell.plus.gdprPackage.adGdprManagers.GeneralGdprManager;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.SdkPlatform;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.NativeAdShowParameter;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.model.show.StandardBannerShowParameter;

import java.util.HashMap;
import java.util.Map;

public class TapsellPlus implements NoProguard {
    /**
     * Tag that displayStandardBanner and hideStandardBanner search for under the activity's
     * content view; nothing in this class sets it on a view.
     */
    public static final String STANDARD_BANNER_VIEW_TAG = "STANDARD_BANNER_VIEW_TAG";

    /**
     * Queues a native banner request for zoneId; the result reaches adRequestCallback later, not
     * on return.
     */
    public static void requestNativeAd(Activity activity, String zoneId, AdRequestCallback adRequestCallback) {
        // When ReportGuard.isAllowed fails the call returns without invoking adRequestCallback, so
        // the caller gets no result and no error.
        if (!ReportGuard.isAllowed(activity)) {
            return;
        }
        // The returned instance is not kept; the call is made for its effect before the task is
        // queued.
        SdkState.getInstance(activity);
        MainThreadExecutor.runAsync(new AdRequestTask(new AdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.NATIVE_BANNER, SdkPlatform.Flutter), activity));
    }

    /**
     * Same flow as requestNativeAd, but the parameters also carry the banner type and ask for a
     * standard banner; it returns just as silently when ReportGuard refuses.
     */
    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType type, AdRequestCallback adRequestCallback) {
        if (!ReportGuard.isAllowed(activity)) {
            return;
        }
        SdkState.getInstance(activity);
        MainThreadExecutor.runAsync(new AdRequestTask(new StandardBannerAdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.STANDARD_BANNER, SdkPlatform.Flutter, type), activity));
    }

    /**
     * Unlike the other request and show methods, this one makes neither a ReportGuard check nor a
     * dead-activity check; the last argument of NativeAdShowParameter is null here.
     */
    public static void showNativeAd(Activity activity, String zoneId, AdShowListener adShowListener) {
        SdkState.getInstance(activity);
        MainThreadExecutor.runAsync(new ActionRunnable(16, new NativeAdShowParameter(adShowListener, zoneId,
                AdTypeEnum.NATIVE_BANNER, SdkPlatform.Flutter, null), activity));
    }

    /**
     * Runs on the caller's thread and does nothing when ZoneCache has no model for zoneId, or when
     * the zone's network has no provider or no adapter for it.
     */
    public static void destroyNativeBanner(Activity activity, String zoneId) {
        SdkState.getInstance(activity);
        new HashMap<>();
        Logger.log(3, Logger.formatTag("WaterfallManager"), "destroyNativeBanner() Called.", null);
        ZoneModel zoneModel = ZoneCache.getInstance().getZoneModel(zoneId);
        if (zoneModel != null) {
            // zoneModel.getName() gives the network enum that serves this zone, so the provider
            // comes from that network and not from zoneId.
            AdNetworkBase provider = SdkState.getNetworkManager().getAdNetwork(zoneModel.getName());
            if (provider != null && provider.getAdapter(zoneId) != null) {
                HashMap responses = provider.zoneAds;
                // The response is read before the maps are cleared, since removing first would
                // hand over null. provider.getAdapter(zoneId) must be a BaseNativeAdapter here, or
                // the cast throws ClassCastException.
                LoadedAd response = (LoadedAd) responses.get(zoneId);
                ((BaseNativeAdapter) provider.getAdapter(zoneId)).destroyNativeAd(response);
                // After both removals the provider no longer holds a response for zoneId, so a
                // later nativeBannerAdClicked for the zone passes a null response to the adapter.
                HashMap requests = provider.zoneRequests;
                if (requests != null) {
                    requests.remove(zoneId);
                }
                if (responses != null) {
                    responses.remove(zoneId);
                }
            }
        }
    }


    /**
     * On a dead activity the listener's onError is called at once on the caller's thread and
     * nothing is queued; otherwise viewGroupToAttach travels in the show parameters to the queued
     * runnable.
     */
    public static void showStandardBannerAd(Activity activity, String zoneId, ViewGroup viewGroupToAttach, AdShowListener adShowListener) {
        if (MainThreadExecutor.isActivityDead(activity))
            adShowListener.onError(new TapsellPlusErrorModel(zoneId, "Unknown Zone Id", "Activity is Dead!"));
        else {
            SdkState.getInstance(activity);
            MainThreadExecutor.runAsync(new ActionRunnable(16, new StandardBannerShowParameter(adShowListener, zoneId,
                    AdTypeEnum.STANDARD_BANNER, SdkPlatform.Flutter, viewGroupToAttach), activity));
        }
    }

    /**
     * Synchronous counterpart of showStandardBannerAd: it finds the zone's provider the same way
     * destroyNativeBanner does, then frees the banner and clears its request and response entries.
     */
    public static void destroyStandardBannerAd(Activity activity, String zoneId, ViewGroup viewGroupToAttach) {
        SdkState.getInstance(activity);
        new HashMap<>();
        Logger.log(3, Logger.formatTag("WaterfallManager"), "destroyStandardBanner() Called.", null);
        ZoneModel zoneModel = ZoneCache.getInstance().getZoneModel(zoneId);
        if (zoneModel != null) {
            AdNetworkBase provider = SdkState.getNetworkManager().getAdNetwork(zoneModel.getName());
            if (provider != null && provider.getAdapter(zoneId) != null) {
                HashMap responses = provider.zoneAds;
                // Same order and cast rule as destroyNativeBanner, with StandardBannerAdapter.
                // viewGroupToAttach is passed along with the response.
                LoadedAd response = (LoadedAd) responses.get(zoneId);
                ((StandardBannerAdapter) provider.getAdapter(zoneId)).destroyBanner(response, viewGroupToAttach);
                HashMap requests = provider.zoneRequests;
                if (requests != null) {
                    requests.remove(zoneId);
                }
                if (responses != null) {
                    responses.remove(zoneId);
                }
            }
        }
    }

    /**
     * Silently ignored when ReportGuard refuses or the zone, provider or adapter is missing.
     */
    public static void nativeBannerAdClicked(Activity activity, String zoneId) {
        if (!ReportGuard.isAllowed(activity)) {
            return;
        }
        SdkState.getInstance(activity);
        new HashMap<>();
        Logger.log(3, Logger.formatTag("WaterfallManager"), "nativeBannerAdClicked() Called.", null);
        ZoneModel zoneModel = ZoneCache.getInstance().getZoneModel(zoneId);
        if (zoneModel != null) {
            AdNetworkManager networks = SdkState.getNetworkManager();
            AdNetworkEnum networkName = zoneModel.getName();
            // Network-side zone id from the zone model, which is distinct from the app's zoneId;
            // the adapter receives this one for the click.
            String networkZoneId = zoneModel.getZoneId();
            AdNetworkBase provider = networks.getAdNetwork(networkName);
            if (provider != null && provider.getAdapter(zoneId) != null) {
                // Nothing is removed here, unlike in the destroy methods, so repeated clicks find
                // the same stored response.
                LoadedAd response = (LoadedAd) provider.zoneAds.get(zoneId);
                ((BaseNativeAdapter) provider.getAdapter(zoneId)).onNativeAdClicked(response, activity, networkZoneId);
            }
        }
    }

    /**
     * Interstitial request; same guard and queuing as requestNativeAd, with only the ad type
     * changed.
     */
    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback adRequestCallback) {
        if (!ReportGuard.isAllowed(activity)) {
            return;
        }
        SdkState.getInstance(activity);
        MainThreadExecutor.runAsync(new AdRequestTask(new AdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.INTERSTITIAL, SdkPlatform.Flutter), activity));
    }

    /**
     * Rewarded video request; same guard and queuing as requestNativeAd, with only the ad type
     * changed.
     */
    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback adRequestCallback) {
        if (!ReportGuard.isAllowed(activity)) {
            return;
        }
        SdkState.getInstance(activity);
        MainThreadExecutor.runAsync(new AdRequestTask(new AdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.REWARDED_VIDEO, SdkPlatform.Flutter), activity));
    }

    /**
     * Same dead-activity handling as showStandardBannerAd, but with a plain ShowParameter that has
     * no view to attach.
     */
    public static void showInterstitialAd(Activity activity, String zoneId, AdShowListener adShowListener) {
        if (MainThreadExecutor.isActivityDead(activity)) {
            adShowListener.onError(new TapsellPlusErrorModel(zoneId, "Unknown Zone Id", "Activity is Dead!"));
        } else {
            SdkState.getInstance(activity);
            MainThreadExecutor.runAsync(new ActionRunnable(16, new ShowParameter(adShowListener, zoneId,
                    AdTypeEnum.INTERSTITIAL, SdkPlatform.Flutter), activity));
        }
    }

    /**
     * Identical to showInterstitialAd except for the REWARDED_VIDEO ad type.
     */
    public static void showRewardedVideo(Activity activity, String zoneId, AdShowListener adShowListener) {
        if (MainThreadExecutor.isActivityDead(activity)) {
            adShowListener.onError(new TapsellPlusErrorModel(zoneId, "Unknown Zone Id", "Activity is Dead!"));
        } else {
            SdkState.getInstance(activity);
            MainThreadExecutor.runAsync(new ActionRunnable(16, new ShowParameter(adShowListener, zoneId,
                    AdTypeEnum.REWARDED_VIDEO, SdkPlatform.Flutter), activity));
        }
    }

    /**
     * Always turns debug mode on; nothing in this class turns it off again. logLevel is stored
     * unchecked.
     */
    public static void setDebugMode(int logLevel) {
        Logger.debugMode = true;
        Logger.logLevel = logLevel;
    }
    /**
     * Overload for setup from an Application when no activity is at hand; both overloads hand the
     * context and key to SdkState.
     */
    public static void initialize(Application application, String tapsellKey) {
        SdkState.getInstance(application).initialize(application, tapsellKey);
    }
    public static void initialize(Activity activity, String tapsellKey) {
        SdkState.getInstance(activity).initialize(activity, tapsellKey);
    }
    /**
     * View changes must happen on Android's main thread, hence runOnMainThread; if no view under
     * android.R.id.content carries the tag, nothing changes.
     */
    public static void displayStandardBanner(Activity activity) {
        MainThreadExecutor.runOnMainThread(() -> {
            View viewWithTag = activity.findViewById(android.R.id.content).findViewWithTag(STANDARD_BANNER_VIEW_TAG);
            if (viewWithTag != null)
                viewWithTag.setVisibility(View.VISIBLE);
        });
    }
    public static void hideStandardBanner(Activity activity) {
        MainThreadExecutor.runOnMainThread(() -> {
            // findViewWithTag returns only the first match, so with several tagged banners only
            // that one is hidden. GONE also frees its layout space, unlike INVISIBLE.
            View viewWithTag = activity.findViewById(android.R.id.content).findViewWithTag(STANDARD_BANNER_VIEW_TAG);
            if (viewWithTag != null)
                viewWithTag.setVisibility(View.GONE);
        });
    }
    /**
     * If ReportGuard refuses, nothing is stored or forwarded.
     */
    public static void setGDPRConsent(Activity activity, boolean consent) {
        if (!ReportGuard.isAllowed(activity)) {
            return;
        }
        ConsentManager consentManager = ConsentManager.getInstance();
        if (consent) {
            // The developer choice must be set before consentManager.hasSdkConsent(activity) computes
            // sdkConsentStatus below.
            consentManager.developerConsent = GdprConsent.APPROVED;
        } else {
            consentManager.developerConsent = GdprConsent.REJECTED;
        }
        SharedPreferences.Editor editor = SdkPreferences.getInstance().preferences().edit();
        // Stored as 2 for consent and 1 for refusal; apply() updates the in-memory preferences at
        // once and writes to disk in the background.
        editor.putInt("PREF_GDPR_CONSENT", consent ? 2 : 1);
        editor.apply();
        boolean sdkConsentStatus = consentManager.hasSdkConsent(activity);
        String installationSource = InstallationSource.get(activity);
        Log.d("GdprController", "developerConsent: " + consentManager.developerConsent + ", sdkConsentStatus: " + sdkConsentStatus + ", installationSource: " + installationSource);
        // The installation source is reported only when the computed SDK consent holds.
        if (sdkConsentStatus)
            InstallationSource.getInstance().report(activity);
        // Every registered network GDPR manager gets the computed sdkConsentStatus, not the raw
        // consent argument.
        for (Map.Entry<AdNetworkEnum, GeneralGdprManager> entry : GdprManagers.getInstance().managers.entrySet()) {
            entry.getValue().setConsent(activity, sdkConsentStatus);
        }
    }
}
