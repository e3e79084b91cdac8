/*
 * Runs one of several small jobs chosen by caseId, casting the three untyped argument fields to
 * whatever that case expects. The cases load an ad, fetch a market price change into a shared map,
 * forward Flutter channel calls, attach banner and native ad views to their containers, report
 * errors for unsupported or uninitialized ad networks, run a debounced request or request a
 * banner. Callers must pair each caseId with arguments of the matching types, because a mismatch
 * only shows up as a ClassCastException when run executes.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.peltevo.nabze_bazaar.WatchlistWidgetHelper;

import io.flutter.plugin.common.MethodChannel;

import ir.tapsell.plus.flutter.TapsellMethodCallHandler;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.nativeads.views.RateStarView;

import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch in run. Values 0 to 11 have their own cases, and any other value requests
     * a standard banner.
     */
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchRunnable(final Object first, final int caseId, final Object second, final Object third) {
        super();
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Takes the case id last and drops its first argument. The second argument is typed as a
     * String here.
     */
    public DispatchRunnable(final Object ignored, final Object first, final String second, final Object third, final int caseId) {
        super();
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Case 0: requests an AppLovin ad using the SDK from firstArg, the request parameters from
     * secondArg and the load listener from thirdArg.
     */
    private final void loadAd() {
        final AppLovinSdk appLovinSdk = (AppLovinSdk) this.firstArg;
        final AppLovinAdLoadListener appLovinAdLoadListener = (AppLovinAdLoadListener) this.thirdArg;
        AppLovinAdRequester.requestAd(appLovinSdk, (GeneralAdRequestParams) this.secondArg, appLovinAdLoadListener);
    }

    @Override
    public final void run() {
        final Object firstArg = this.firstArg;
        final Object thirdArg = this.thirdArg;
        final Object secondArg = this.secondArg;
        switch (this.caseId) {
            case 0: {
                this.loadAd();
                break;
            }
            case 1: {
                // Case 1: secondArg is the indicator key and thirdArg the map that receives the
                // result. priceChange stays null, and the map is left untouched, on any failure.
                PriceChange priceChange = null;
                final String key = (String) secondArg;
                // The base URL can be overridden through a system property. The request asks for
                // length=1, and only the first row of data is read.
                final String response = WatchlistWidgetHelper.fetchJson(System.getProperty("nabze.market.base", "https://api.tgju.org") + "/v1/market/indicator/summary-table-data/"
                        + key + "?length=1");
                parse: {
                    if (response != null) {
                        try {
                            final JSONArray data = new JSONObject(response).optJSONArray("data");
                            if (data != null) {
                                final JSONArray row = data.optJSONArray(0);
                                if (row != null) {
                                    // The sixth column holds the change wrapped in markup.
                                    final String changeText = row.optString(5);
                                    if (!StringsKt.isBlank(changeText)) {
                                        // Matching is case-sensitive, and high wins when both
                                        // words appear. Text containing neither word is skipped.
                                        final boolean isHigh = StringsKt.contains(changeText, "high", false);
                                        if (isHigh || StringsKt.contains(changeText, "low", false)) {
                                            // The value sits between the markup's '>' and the following '<'
                                            String numberText = StringsKt.substringAfter(changeText, '>', changeText);
                                            // Example: markup ending in >1.25</span> yields 1.25.
                                            // Without a '>' the whole text is kept, and without a
                                            // '<' nothing is cut.
                                            final int end = StringsKt.indexOf(numberText, '<', 0, false);
                                            if (end != -1) {
                                                numberText = numberText.substring(0, end);
                                            }
                                            final Double parsed = WatchlistWidgetHelper.parseNumber(numberText);
                                            double value;
                                            if (parsed != null) {
                                                value = parsed;
                                            }
                                            else {
                                                // If the cut text does not parse, the whole markup
                                                // is tried before giving up.
                                                final Double fallback = WatchlistWidgetHelper.parseNumber(changeText);
                                                if (fallback == null) {
                                                    break parse;
                                                }
                                                value = fallback;
                                            }
                                            // The magnitude is stored, and the direction is kept
                                            // separately in the flag.
                                            priceChange = new PriceChange(Math.abs(value), isHigh);
                                        }
                                    }
                                }
                            }
                        }
                        catch (final Exception ex) {
                            // Malformed responses leave the entry unchanged
                        }
                    }
                }
                // Only a successfully parsed change adds or replaces the key's entry.
                if (priceChange != null) {
                    final Map map = (Map) thirdArg;
                    map.put(key, priceChange);
                }
                break;
            }
            case 2: {
                // Cases 2 and 3 pass their arguments straight to TapsellMethodCallHandler's static
                // helpers.
                final String s = (String) thirdArg;
                TapsellMethodCallHandler.invokeDestroyStandardBanner((TapsellMethodCallHandler) firstArg, (MethodChannel.Result) secondArg, s);
                break;
            }
            case 3: {
                TapsellMethodCallHandler.invokeSendEvent((MethodChannel) firstArg, (String) secondArg, thirdArg);
                break;
            }
            case 4: {
                final TapsellStandardBannerAdapter bannerAdapter = (TapsellStandardBannerAdapter) firstArg;
                // getClass only dereferences the adapter, so a null adapter fails before any view
                // work.
                bannerAdapter.getClass();
                final TapsellBannerHolder bannerHolder = (TapsellBannerHolder) secondArg;
                final TapsellBannerView bannerView = bannerHolder.bannerView;
                final AdNetworkStandardShowParams showParams = (AdNetworkStandardShowParams) thirdArg;
                // Showing fails if the banner was never loaded or the container already has a
                // child. Only when both checks pass is the view attached and the adapter marked
                // shown.
                if (bannerView == null) {
                    bannerAdapter.deliverError(showParams, new AdNetworkError(showParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "Banner is not Ready!"));
                    break;
                }
                if (showParams.getAdContainer().getChildCount() != 0) {
                    bannerAdapter.deliverError(showParams, new AdNetworkError(showParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "adContainer should not have child!"));
                    break;
                }
                showParams.getAdContainer().addView(bannerHolder.bannerView);
                showParams.getAdNetworkZoneId();
                bannerAdapter.deliverShown(showParams);
                bannerAdapter.shown = true;
                break;
            }
            case 5: {
                // Case 5: builds the view hierarchy for a native ad from the layout id, view ids
                // and inflater held by the ad holder's manager, then reports it shown.
                final AdMobNativeAdapter adMobNativeAdapter = (AdMobNativeAdapter) firstArg;
                adMobNativeAdapter.getClass();
                final AdNetworkNativeShowParams adNetworkNativeShowParams = (AdNetworkNativeShowParams) secondArg;
                final AdHolder adHolder = adNetworkNativeShowParams.getAdHolder();
                final NativeAd nativeAd = ((AdNetworkShowResult) thirdArg).nativeAd;
                final NativeAdManager nativeAdManager = adHolder.nativeManager;
                final LayoutInflater inflater = nativeAdManager.inflater;
                final int layoutId = nativeAdManager.layoutId;
                final NativeViewIds viewIds = nativeAdManager.viewIds;
                final NativeViewHolder nativeViewHolder = new NativeViewHolder();
                // Inflated without a parent. Each findViewById result is null when the layout
                // lacks that id.
                final View inflated = inflater.inflate(layoutId, null, false);
                nativeViewHolder.rootView = inflated;
                nativeViewHolder.adLabelView = inflated.findViewById(viewIds.adLabelId);
                nativeViewHolder.callToActionView = ((View) nativeViewHolder.rootView).findViewById(viewIds.callToActionId);
                nativeViewHolder.headlineView = ((View) nativeViewHolder.rootView).findViewById(viewIds.headlineId);
                nativeViewHolder.iconView = (ImageView) ((View) nativeViewHolder.rootView).findViewById(viewIds.iconId);
                nativeViewHolder.bannerImageView = (ImageView) ((View) nativeViewHolder.rootView).findViewById(viewIds.bannerImageId);
                // The media view id is only looked up when the Mobile Ads class is present;
                // otherwise it is ignored.
                if (ClassUtils.isClassAvailable("com.google.android.gms.ads.MobileAds")) {
                    nativeViewHolder.mediaView = (MediaView) ((View) nativeViewHolder.rootView).findViewById(viewIds.mediaViewId);
                }
                nativeViewHolder.descriptionView = ((View) nativeViewHolder.rootView).findViewById(viewIds.descriptionId);
                nativeViewHolder.rateBarView = ((View) nativeViewHolder.rootView).findViewById(viewIds.rateBarId);
                nativeViewHolder.clickableView = ((View) nativeViewHolder.rootView).findViewById(viewIds.clickableId);
                // Register the found views with AdMob's NativeAdView when the AdMob SDK is present
                if (ClassUtils.isClassAvailable("com.google.android.gms.ads.MobileAds")) {
                    final View root = (View) nativeViewHolder.rootView;
                    if (root instanceof NativeAdView) {
                        final NativeAdView nativeAdView = (NativeAdView) root;
                        final View headlineView = (View) nativeViewHolder.headlineView;
                        if (headlineView != null) {
                            nativeAdView.setHeadlineView(headlineView);
                        }
                        final View descriptionView = (View) nativeViewHolder.descriptionView;
                        if (descriptionView != null) {
                            nativeAdView.setBodyView(descriptionView);
                        }
                        final ImageView iconView = (ImageView) nativeViewHolder.iconView;
                        if (iconView != null) {
                            nativeAdView.setIconView(iconView);
                        }
                        final MediaView mediaView = (MediaView) nativeViewHolder.mediaView;
                        if (mediaView != null) {
                            nativeAdView.setMediaView(mediaView);
                        }
                        final View callToActionView = (View) nativeViewHolder.callToActionView;
                        if (callToActionView != null) {
                            nativeAdView.setCallToActionView(callToActionView);
                        }
                        final View clickableView = (View) nativeViewHolder.clickableView;
                        // Because it is registered after the call-to-action view, the clickable
                        // view takes the call-to-action role when both exist.
                        if (clickableView != null) {
                            nativeAdView.setCallToActionView(clickableView);
                        }
                    }
                }
                // The type checks run after registration and throw out of run. A bad layout
                // therefore stops the show before the view holder is stored or shown is delivered.
                final View callToActionView = (View) nativeViewHolder.callToActionView;
                if (callToActionView != null && !(callToActionView instanceof TextView)) {
                    throw new IllegalArgumentException("Id passed for call-to-action button of native banner ad points to a non-TextView view.");
                }
                final View descriptionView = (View) nativeViewHolder.descriptionView;
                if (descriptionView != null && !(descriptionView instanceof TextView)) {
                    throw new IllegalArgumentException("Id passed for description of native banner ad points to a non-TextView view.");
                }
                final View rateBarView = (View) nativeViewHolder.rateBarView;
                if (rateBarView != null && !(rateBarView instanceof RatingBar) && !(rateBarView instanceof RateStarView)) {
                    throw new IllegalArgumentException("Id passed for rate bar of native banner ad points to a non-RatingBar and non-RateStar view.");
                }
                final View rootView = (View) nativeViewHolder.rootView;
                // A root that is not a NativeAdView is rejected here, which also means the
                // registration block above was skipped.
                if (rootView != null && !(rootView instanceof NativeAdView)) {
                    throw new IllegalArgumentException("ViewHolder root view ofnative banner ad points to a non-com.google.android.gms.ads.nativead.NativeAdView view.");
                }
                // The holder is saved on the manager, then DispatchTask case 3 is posted to the
                // main thread with the manager and the native ad before shown is delivered.
                nativeAdManager.viewHolder = nativeViewHolder;
                MainThreadExecutor.post(new DispatchTask(3, nativeAdManager, nativeAd));
                adNetworkNativeShowParams.getAdNetworkZoneId();
                adMobNativeAdapter.deliverShown(adNetworkNativeShowParams);
                break;
            }
            case 6: {
                final AdMobBannerAdapter adMobBannerAdapter = (AdMobBannerAdapter) firstArg;
                adMobBannerAdapter.getClass();
                final AdNetworkStandardShowParams adNetworkStandardShowParams = (AdNetworkStandardShowParams) secondArg;
                // Case 6: the AdMob view from thirdArg is added only to an empty container.
                // Otherwise an error is delivered and shown stays unchanged.
                if (adNetworkStandardShowParams.getAdContainer().getChildCount() == 0) {
                    adNetworkStandardShowParams.getAdContainer().addView(((AdNetworkShowResult) thirdArg).adView);
                    adNetworkStandardShowParams.getAdNetworkZoneId();
                    adMobBannerAdapter.deliverShown(adNetworkStandardShowParams);
                    adMobBannerAdapter.shown = true;
                    break;
                }
                adMobBannerAdapter.deliverError(adNetworkStandardShowParams, new AdNetworkError(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "adContainer should not have child!"));
                break;
            }
            case 7: {
                // Cases 7 and 8 build the same not-supported error for the adapter's network. Case
                // 7 takes the zone id from a ZoneModel and reports to a ZoneErrorListener. Case 8
                // takes the zone id as a String and reports to an AdRequestCallback.
                final UnsupportedAdAdapter unsupportedAdAdapter = (UnsupportedAdAdapter) firstArg;
                final String zoneId = ((ZoneModel) thirdArg).getZoneId();
                final AdNetworkEnum adNetwork = unsupportedAdAdapter.adNetwork;
                final String message = "This App Is Not Supported by " + unsupportedAdAdapter.adNetwork;
                final AdNetworkError error = new AdNetworkError(zoneId, adNetwork, message);
                ((ZoneErrorListener) secondArg).onError(error);
                break;
            }
            case 8: {
                final UnsupportedAdAdapter unsupportedAdAdapter = (UnsupportedAdAdapter) firstArg;
                final AdNetworkEnum adNetwork = unsupportedAdAdapter.adNetwork;
                final String message = "This App Is Not Supported by " + unsupportedAdAdapter.adNetwork;
                final AdNetworkError error = new AdNetworkError((String) thirdArg, adNetwork, message);
                ((AdRequestCallback) secondArg).onRequestError(error);
                break;
            }
            case 9: {
                // Case 9: firstArg is the context, and secondArg and thirdArg are passed on as two
                // strings.
                ContextActions.perform((ContextWrapper) firstArg, (String) secondArg, (String) thirdArg);
                break;
            }
            case 10: {
                // Case 10: firstArg is the network and secondArg the zone id. The error goes to
                // the callback first and is then reported with no exception attached.
                Logger.log(3, Logger.formatTag("AdNetworkManager"), "deliver error Ad Networks Not initialized!", null);
                final AdNetworkError error = new AdNetworkError((String) secondArg, (AdNetworkEnum) firstArg, "Ad Networks Not initialized!");
                ((AdRequestCallback) thirdArg).onRequestError(error);
                ErrorReporter.report(null, "Ad Networks Not initialized!");
                break;
            }
            case 11: {
                final Debouncer debouncer = (Debouncer) firstArg;
                debouncer.getClass();
                ((AdRequestTask) secondArg).run();
                debouncer.pendingTasks.remove((String) thirdArg);
                break;
            }
            default: {
                // Any other caseId asks the provider in firstArg for a standard banner, passing
                // thirdArg as a String.
                final StandardBannerAdRequestParams standardBannerAdRequestParams = (StandardBannerAdRequestParams) secondArg;
                ((BannerAdProvider) firstArg).requestBanner(standardBannerAdRequestParams, (String) thirdArg);
                break;
            }
        }
    }
}
