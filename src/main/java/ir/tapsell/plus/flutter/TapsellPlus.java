package ir.tapsell.plus.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.Ck;
import ir.tapsell.plus.Dh;
import ir.tapsell.plus.El;
import ir.tapsell.plus.Gm;
import ir.tapsell.plus.NoProguard;
import ir.tapsell.plus.Ql;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.Tl;
import ir.tapsell.plus.Vl;
import ir.tapsell.plus.ee;
import ir.tapsell.plus.ei;
import ir.tapsell.plus.fj;
import ir.tapsell.plus.gdprPackage.adGdprManagers.GeneralGdprManager;
import ir.tapsell.plus.gl;
import ir.tapsell.plus.ii;
import ir.tapsell.plus.ll;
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
import ir.tapsell.plus.ql;
import ir.tapsell.plus.um;
import ir.tapsell.plus.wf;
import ir.tapsell.plus.ym;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter-facing static API. Every request and show built here is tagged SdkPlatform.Flutter.
 */
public class TapsellPlus implements NoProguard {
    /**
     * Marks the standard banner view. The display and hide methods look it up under
     * android.R.id.content.
     */
    public static final String STANDARD_BANNER_VIEW_TAG = "STANDARD_BANNER_VIEW_TAG";

    public static void requestNativeAd(Activity activity, String zoneId, AdRequestCallback adRequestCallback) {
        // When Dh.b fails the call returns without invoking adRequestCallback, so the caller gets
        // no result and no error.
        if (!Dh.b(activity)) {
            return;
        }
        ii.b(activity);
        ql.h(new ei(new AdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.NATIVE_BANNER, SdkPlatform.Flutter), activity));
    }

    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType type, AdRequestCallback adRequestCallback) {
        // Same silent return as requestNativeAd: no callback on failure.
        if (!Dh.b(activity)) {
            return;
        }
        ii.b(activity);
        ql.h(new ei(new StandardBannerAdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.STANDARD_BANNER, SdkPlatform.Flutter, type), activity));
    }

    public static void showNativeAd(Activity activity, String zoneId, AdShowListener adShowListener) {
        ii.b(activity);
        ql.h(new ym(16, new NativeAdShowParameter(adShowListener, zoneId,
                AdTypeEnum.NATIVE_BANNER, SdkPlatform.Flutter, null), activity));
    }

    public static void destroyNativeBanner(Activity activity, String zoneId) {
        ii.b(activity);
        new HashMap<>();
        fj.b(3, fj.a("WaterfallManager"), "destroyNativeBanner() Called.", null);
        // An unknown zone, a missing provider or no entry for zoneId makes this a no-op.
        ZoneModel zoneModel = wf.b().j(zoneId);
        if (zoneModel != null) {
            ll provider = ii.a().a(zoneModel.getName());
            if (provider != null && provider.i(zoneId) != null) {
                HashMap responses = provider.b;
                // The response is read before the maps are cleared, since removing first would
                // hand over null. provider.i(zoneId) must be an El here, or the cast throws
                // ClassCastException.
                Ql response = (Ql) responses.get(zoneId);
                ((El) provider.i(zoneId)).m(response);
                // Afterwards both maps lack zoneId, so a later click for this zone reads a null
                // response.
                HashMap requests = provider.a;
                if (requests != null) {
                    requests.remove(zoneId);
                }
                if (responses != null) {
                    responses.remove(zoneId);
                }
            }
        }
    }


    public static void showStandardBannerAd(Activity activity, String zoneId, ViewGroup viewGroupToAttach, AdShowListener adShowListener) {
        // Unlike the request methods, a failing check is reported through the listener, so
        // adShowListener must not be null.
        if (ql.a(activity))
            adShowListener.onError(new TapsellPlusErrorModel(zoneId, "Unknown Zone Id", "Activity is Dead!"));
        else {
            ii.b(activity);
            ql.h(new ym(16, new StandardBannerShowParameter(adShowListener, zoneId,
                    AdTypeEnum.STANDARD_BANNER, SdkPlatform.Flutter, viewGroupToAttach), activity));
        }
    }

    public static void destroyStandardBannerAd(Activity activity, String zoneId, ViewGroup viewGroupToAttach) {
        ii.b(activity);
        new HashMap<>();
        fj.b(3, fj.a("WaterfallManager"), "destroyStandardBanner() Called.", null);
        ZoneModel zoneModel = wf.b().j(zoneId);
        if (zoneModel != null) {
            ll provider = ii.a().a(zoneModel.getName());
            if (provider != null && provider.i(zoneId) != null) {
                HashMap responses = provider.b;
                // Same order and cast rule as destroyNativeBanner, with Ck. viewGroupToAttach is
                // passed along with the response.
                Ql response = (Ql) responses.get(zoneId);
                ((Ck) provider.i(zoneId)).i(response, viewGroupToAttach);
                HashMap requests = provider.a;
                if (requests != null) {
                    requests.remove(zoneId);
                }
                if (responses != null) {
                    responses.remove(zoneId);
                }
            }
        }
    }

    public static void nativeBannerAdClicked(Activity activity, String zoneId) {
        if (!Dh.b(activity)) {
            return;
        }
        ii.b(activity);
        new HashMap<>();
        fj.b(3, fj.a("WaterfallManager"), "nativeBannerAdClicked() Called.", null);
        ZoneModel zoneModel = wf.b().j(zoneId);
        if (zoneModel != null) {
            ee networks = ii.a();
            AdNetworkEnum networkName = zoneModel.getName();
            // The zone model's own id goes to the provider as networkZoneId, while zoneId only
            // keys the lookups.
            String networkZoneId = zoneModel.getZoneId();
            ll provider = networks.a(networkName);
            if (provider != null && provider.i(zoneId) != null) {
                // Nothing is removed here, so repeated clicks reuse the same stored response.
                Ql response = (Ql) provider.b.get(zoneId);
                ((El) provider.i(zoneId)).i(response, activity, networkZoneId);
            }
        }
    }

    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback adRequestCallback) {
        if (!Dh.b(activity)) {
            return;
        }
        ii.b(activity);
        ql.h(new ei(new AdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.INTERSTITIAL, SdkPlatform.Flutter), activity));
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback adRequestCallback) {
        if (!Dh.b(activity)) {
            return;
        }
        ii.b(activity);
        ql.h(new ei(new AdRequestParameters(adRequestCallback, zoneId,
                AdTypeEnum.REWARDED_VIDEO, SdkPlatform.Flutter), activity));
    }

    public static void showInterstitialAd(Activity activity, String zoneId, AdShowListener adShowListener) {
        if (ql.a(activity)) {
            adShowListener.onError(new TapsellPlusErrorModel(zoneId, "Unknown Zone Id", "Activity is Dead!"));
        } else {
            ii.b(activity);
            ql.h(new ym(16, new ShowParameter(adShowListener, zoneId,
                    AdTypeEnum.INTERSTITIAL, SdkPlatform.Flutter), activity));
        }
    }

    public static void showRewardedVideo(Activity activity, String zoneId, AdShowListener adShowListener) {
        if (ql.a(activity)) {
            adShowListener.onError(new TapsellPlusErrorModel(zoneId, "Unknown Zone Id", "Activity is Dead!"));
        } else {
            ii.b(activity);
            ql.h(new ym(16, new ShowParameter(adShowListener, zoneId,
                    AdTypeEnum.REWARDED_VIDEO, SdkPlatform.Flutter), activity));
        }
    }

    public static void setDebugMode(int logLevel) {
        // Turns logging on with no way to turn it off through this method. logLevel is stored
        // unchecked.
        fj.l = true;
        fj.k = logLevel;
    }
    public static void initialize(Application application, String tapsellKey) {
        ii.b(application).c(application, tapsellKey);
    }
    public static void initialize(Activity activity, String tapsellKey) {
        ii.b(activity).c(activity, tapsellKey);
    }
    public static void displayStandardBanner(Activity activity) {
        ql.g(() -> {
            // Only the first view carrying the tag is changed, and nothing happens if none exists.
            // The activity must already have content, or findViewById returns null and this
            // throws.
            View viewWithTag = activity.findViewById(android.R.id.content).findViewWithTag(STANDARD_BANNER_VIEW_TAG);
            if (viewWithTag != null)
                viewWithTag.setVisibility(View.VISIBLE);
        });
    }
    public static void hideStandardBanner(Activity activity) {
        ql.g(() -> {
            View viewWithTag = activity.findViewById(android.R.id.content).findViewWithTag(STANDARD_BANNER_VIEW_TAG);
            // GONE, unlike INVISIBLE, also frees the banner's layout space.
            if (viewWithTag != null)
                viewWithTag.setVisibility(View.GONE);
        });
    }
    public static void setGDPRConsent(Activity activity, boolean consent) {
        // On failure neither the in-memory choice nor the preference is written.
        if (!Dh.b(activity)) {
            return;
        }
        um consentManager = um.B();
        if (consent) {
            // The developer choice must be set before consentManager.C(activity) computes
            // sdkConsentStatus below.
            consentManager.b = Tl.APPROVED;
        } else {
            consentManager.b = Tl.REJECTED;
        }
        SharedPreferences.Editor editor = Vl.a().b().edit();
        // Persisted as 2 for consent and 1 for refusal.
        editor.putInt("PREF_GDPR_CONSENT", consent ? 2 : 1);
        editor.apply();
        boolean sdkConsentStatus = consentManager.C(activity);
        gl.c();
        String installationSource = gl.a(activity);
        Log.d("GdprController", "developerConsent: " + consentManager.b + ", sdkConsentStatus: " + sdkConsentStatus + ", installationSource: " + installationSource);
        if (sdkConsentStatus)
            gl.c().d(activity);
        // Every registered network manager gets sdkConsentStatus rather than the raw consent flag,
        // so the two can differ.
        for (Map.Entry<AdNetworkEnum, GeneralGdprManager> entry : Gm.a().a.entrySet()) {
            entry.getValue().setConsent(activity, sdkConsentStatus);
        }
    }
}
