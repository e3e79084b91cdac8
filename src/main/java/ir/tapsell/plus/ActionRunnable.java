/*
 * Packs one deferred action into a Runnable: an int task code plus two untyped arguments, which
 * run() matches in a switch, casting the arguments to the types that case needs. The actions
 * include loading and showing ads through AppLovin, AdMob and Tapsell, passing errors to request
 * or show callbacks, posting a message over a Flutter channel, and forwarding to static helpers of
 * other classes. The object holds no mutable state, since its three fields are final and set only
 * in the constructor. Case 16 can post a new ActionRunnable with code 18 through
 * MainThreadExecutor, so one task may schedule another.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.window.area.RearDisplaySessionImpl;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.common.base.Supplier;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import ir.tapsell.plus.TapsellNativeAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ParameterResult;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

import java.util.ArrayList;
import java.util.Arrays;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(): codes 0 to 28 each have a case, and any other value takes the
     * default branch, which expects a GeneralAdRequestParams and an AdNetworkError.
     */
    public final int taskType;
    /**
     * Untyped so one class can carry the arguments of every case; each case casts it to its own
     * type, and a mismatch between code and argument throws ClassCastException at run time.
     */
    public final Object firstArg;
    /**
     * Cast the same way as firstArg; depending on the case it holds a listener, an Activity, a
     * show result or request params.
     */
    public final Object secondArg;

    public ActionRunnable(int taskType, Object firstArg, Object secondArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Reached only through case 0, which needs firstArg to be an AppLovinIncentivizedInterstitial
     * and secondArg an AppLovinAdLoadListener.
     */
    private final void loadInterstitial() {
        AppLovinAdLoadListener appLovinAdLoadListener = (AppLovinAdLoadListener) this.secondArg;
        AppLovinInterstitialHelper.loadAd((AppLovinIncentivizedInterstitial) this.firstArg, appLovinAdLoadListener);
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdSize adSize;
        Object second = this.secondArg;
        Object first = this.firstArg;
        // Cases 2 to 9, 11 to 14 and 19 to 21 pass both arguments to a static method of the
        // named class. Any taskType not listed falls to the default branch.
        switch (this.taskType) {
            case 0:
                loadInterstitial();
                return;
            case 1: {
                // Guava's Callables.threadRenaming body: runs the task under the supplied thread name.
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName((String) ((Supplier) first).get());
                try {
                    ((Runnable) second).run();
                } finally {
                    // Restored in finally, so a task that throws still leaves the thread with its
                    // old name.
                    thread.setName(oldName);
                }
                return;
            }
            case 2:
                DefaultSpecialEffectsController.c((DefaultSpecialEffectsController) first, (SpecialEffectsController.Operation) second);
                return;
            case 3:
                DispatchQueue.a((DispatchQueue) first, (Runnable) second);
                return;
            case 4:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) first, (ArrayList) second);
                return;
            case 5:
                FragmentStrictMode.b((FragmentStrictMode.Policy) first, (Violation) second);
                return;
            case 6:
                FragmentStrictMode.a((String) first, (Violation) second);
                return;
            case 7:
                // Sends a string from a JavaScriptChannel to Flutter over a BasicMessageChannel,
                // keyed by the channel's identifier in the instance manager.
                JavaScriptChannel javaScriptChannel = (JavaScriptChannel) first;
                String message = (String) second;
                ReplyWrapper replyWrapper = new ReplyWrapper(12);
                PigeonContext pigeonContext = javaScriptChannel.pigeonContext;
                // The channel object must already be registered with the InstanceManager; a null
                // identifier means it is not, and the case throws instead of sending.
                Long identifier = ((InstanceManager) pigeonContext.instanceManager).getIdentifier(javaScriptChannel);
                if (identifier != null) {
                    // The payload is a two-element list of identifier then message, for example
                    // [7, "hello"]; the reply goes to a ReplyAdapter built around the ReplyWrapper
                    // created above.
                    new BasicMessageChannel((BinaryMessenger) pigeonContext.binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage", new MessageCodec(), null).send(new ArrayList(Arrays.asList(identifier, message)), new ReplyAdapter(replyWrapper, 12));
                    return;
                } else {
                    throw new IllegalStateException("Could not find identifier for JavaScriptChannel.");
                }
            case 8:
                Consumer consumer = (Consumer) first;
                Location location = (Location) second;
                LocationManagerCompat.a(consumer, location);
                return;
            case 9:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) first, (Context) second);
                return;
            case 10:
                ((RemovalListener) first).onRemoval((RemovalNotification) second);
                return;
            case 11:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) first, (Typeface) second);
                return;
            case 12:
                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) second;
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) first, windowLayoutInfo);
                return;
            case 13:
                TapsellAdvertisingIdProvider.e((Context) first, (ir.tapsell.sdk.h1) second);
                return;
            case 14:
                TapsellAdvertisingIdProvider.c((Context) first, (TapsellAdvertisingIdProvider.AdvertisingIdListener) second);
                return;
            case 15: {
                // Case 15 shows a Tapsell native ad: firstArg is the TapsellNativeAdapter and
                // secondArg the native show params, whose ad response must be a
                // TapsellNativeAdResponse or the cast fails.
                BaseNativeAdapter adapter = (TapsellNativeAdapter) first;
                AdNetworkNativeShowParams showParams = (AdNetworkNativeShowParams) second;
                TapsellNativeBanner nativeBanner = ((TapsellNativeAdResponse) showParams.getAdResponse()).nativeBanner;
                Activity activity = showParams.getActivity();
                AdHolder adHolder = showParams.getAdHolder();
                String adNetworkZoneId = showParams.getAdNetworkZoneId();
                NativeAdManager nativeManager = adHolder.nativeManager;
                // The banner view manager is built from the holder's NativeAdManager parentView
                // and layoutId, inflated in the activity, and stored on the holder before the bind
                // task is posted.
                adHolder.setTapsellNativeBannerViewManager(new TapsellNativeBannerManager.Builder()
                        .setParentView(nativeManager.parentView).setContentViewTemplate(nativeManager.layoutId)
                        .inflateTemplate(activity));
                // Binding is posted to the main thread. deliverShown and the record call below run
                // right away and do not wait for the bind task.
                MainThreadExecutor.post(new NativeAdBindTask(activity, adHolder, adNetworkZoneId, nativeBanner));
                showParams.getAdNetworkZoneId();
                adapter.deliverShown(showParams);
                // The shown ad is recorded with the activity, the network zone id and the banner's
                // adId.
                TapsellNativeBannerManager.recordTapsellPlusDoing(showParams.getActivity(), showParams.getAdNetworkZoneId(),
                        nativeBanner.adId);
                return;
            }
            case 16:
                // When SdkState.initialized is false, no parameters are checked and a ShowErrorTask
                // is posted instead.
                if (SdkState.initialized) {
                    // firstArg is the ShowParameter and secondArg the Activity the ad is launched
                    // in.
                    ShowParameter showParameter = (ShowParameter) first;
                    ParameterResult checkShowParameters = showParameter.checkShowParameters();
                    if (!checkShowParameters.hasError()) {
                        WaterfallShowLauncher launcher = new WaterfallShowLauncher(1);
                        Logger.log(3, Logger.formatTag("WaterfallManager"), "show() Called.", null);
                        launcher.launch((Activity) second, showParameter);
                        return;
                    } else {
                        // Parameter errors are not reported inline; they are posted through
                        // MainThreadExecutor as task 18, which calls the show listener's onError.
                        MainThreadExecutor.post(new ActionRunnable(18, showParameter, checkShowParameters));
                        return;
                    }
                }
                MainThreadExecutor.post(new ShowErrorTask((ShowParameter) first, 0));
                return;
            case 17:
                ((AdRequestParameters) first).getAdRequestCallback().error(((ParameterResult) second).getErrorMessage());
                return;
            case 18:
                ShowParameter showParameter2 = (ShowParameter) first;
                // The error model carries the zone local id, the fixed title "Unknown Zone Id" and
                // the message from the parameter check.
                showParameter2.getAdShowListener().onError(new TapsellPlusErrorModel(showParameter2.getZoneLocalId(), "Unknown Zone Id", ((ParameterResult) second).getErrorMessage()));
                return;
            case 19:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) first, (Uri) second);
                return;
            case 20:
                ViewTransition.a((ViewTransition) first, (View[]) second);
                return;
            case 21:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.a((WindowAreaControllerImpl.RearDisplaySessionConsumer) first, (RearDisplaySessionImpl) second);
                return;
            case 22:
                AdNetworkShowResult adNetworkShowResult = (AdNetworkShowResult) first;
                // Shows the interstitial already held in the result, in the Activity taken from
                // the show params.
                adNetworkShowResult.interstitialAd.show(((AdNetworkShowParams) second).getActivity());
                return;
            case 23: {
                AdMobInterstitialAdapter interstitialAdapter = (AdMobInterstitialAdapter) first;
                GeneralAdRequestParams requestParams = (GeneralAdRequestParams) second;
                Activity activity = requestParams.getActivity();
                String adNetworkZoneId = requestParams.getAdNetworkZoneId();
                // The load outcome goes to AdMobInterstitialLoadCallback, built with both the
                // adapter and the request params; the AdRequest itself comes from the adapter.
                AdMobInterstitialLoadCallback loadCallback = new AdMobInterstitialLoadCallback(interstitialAdapter, requestParams);
                InterstitialAd.load(activity, adNetworkZoneId, interstitialAdapter.adRequest, loadCallback);
                return;
            }
            case 24: {
                AdMobNativeAdapter nativeAdMobAdapter = (AdMobNativeAdapter) first;
                GeneralAdRequestParams requestParams = (GeneralAdRequestParams) second;
                Activity activity = requestParams.getActivity();
                String adNetworkZoneId = requestParams.getAdNetworkZoneId();
                // One AdLoader routes native ad delivery to AdMobNativeLoadListener and ad events
                // to AdMobAdListener, then loads with the adapter's AdRequest.
                new AdLoader.Builder(activity, adNetworkZoneId).forNativeAd(new AdMobNativeLoadListener(nativeAdMobAdapter, requestParams))
                        .withAdListener(new AdMobAdListener(0, nativeAdMobAdapter, requestParams)).build().loadAd(nativeAdMobAdapter.adRequest);
                return;
            }
            case 25: {
                AdMobRewardedAdapter rewardedAdapter = (AdMobRewardedAdapter) first;
                AdNetworkShowResult showResult = (AdNetworkShowResult) second;
                // Shows the loaded rewarded ad in the result's activity; AdMobRewardListener
                // receives both the adapter and the result.
                showResult.rewardedAd.show(showResult.activity, new AdMobRewardListener(rewardedAdapter, showResult));
                return;
            }
            case 26: {
                AdMobRewardedAdapter rewardedAdapter = (AdMobRewardedAdapter) first;
                GeneralAdRequestParams requestParams = (GeneralAdRequestParams) second;
                Activity activity = requestParams.getActivity();
                String adNetworkZoneId = requestParams.getAdNetworkZoneId();
                // Same flow as case 23, but loading a rewarded ad.
                AdMobRewardedLoadCallback loadCallback = new AdMobRewardedLoadCallback(rewardedAdapter, requestParams);
                RewardedAd.load(activity, adNetworkZoneId, rewardedAdapter.adRequest, loadCallback);
                return;
            }
            case 27:
                AdMobBannerAdapter adMobBannerAdapter = (AdMobBannerAdapter) first;
                StandardBannerAdRequestParams standardBannerAdRequestParams = (StandardBannerAdRequestParams) second;
                TapsellPlusBannerType tapsellPlusBannerType = standardBannerAdRequestParams.getTapsellPlusBannerType();
                // Maps the Tapsell banner size to an AdMob size, for example BANNER_320x100
                // becomes LARGE_BANNER; any other type leaves adSize null.
                switch (tapsellPlusBannerType) {
                    case BANNER_320x50:
                        adSize = AdSize.BANNER;
                        break;
                    case BANNER_468x60:
                        adSize = AdSize.FULL_BANNER;
                        break;
                    case BANNER_728x90:
                        adSize = AdSize.LEADERBOARD;
                        break;
                    case BANNER_300x250:
                        adSize = AdSize.MEDIUM_RECTANGLE;
                        break;
                    case BANNER_320x100:
                        adSize = AdSize.LARGE_BANNER;
                        break;
                    default:
                        adSize = null;
                        break;
                }
                if (adSize != null) {
                    // The AdView is created in the request's Activity, uses the network zone id as
                    // its ad unit id, and gets a BannerAdListener holding the adapter, params and
                    // view before loading starts.
                    AdView adView = new AdView(standardBannerAdRequestParams.getActivity());
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(standardBannerAdRequestParams.getAdNetworkZoneId());
                    adView.setAdListener(new BannerAdListener(adMobBannerAdapter, standardBannerAdRequestParams, adView));
                    adView.loadAd(adMobBannerAdapter.adRequest);
                    return;
                }
                // An unmapped size never loads; the adapter's onError receives an AdMob
                // AdNetworkError for the zone instead.
                Logger.logWarning("AdMobStandardBanner", "This Banner Size is not Valid for AdMob!");
                adMobBannerAdapter.onError(standardBannerAdRequestParams, new AdNetworkError(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "This Banner Size is not Valid for AdMob!"));
                return;
            case 28:
                UnsupportedAdAdapter unsupportedAdAdapter = (UnsupportedAdAdapter) first;
                GeneralAdRequestParams generalAdRequestParams = (GeneralAdRequestParams) second;
                // Reports at once through the request's networks callback, naming the adapter's
                // adNetwork, with no load attempt.
                generalAdRequestParams.getAdNetworksCallback().onError(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(), unsupportedAdAdapter.adNetwork, "This Ad Type Is Not Initialized In This AdNetwork!"));
                return;
            default:
                ((GeneralAdRequestParams) first).getAdNetworksCallback().onError((AdNetworkError) second);
                return;
        }
    }
}
