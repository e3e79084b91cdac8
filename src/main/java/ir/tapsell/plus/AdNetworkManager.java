/*
 * Creates and caches one ad-network adapter per AdNetworkEnum value. initAdNetwork copies the ids
 * from the supplied model into the shared NetworkIdStore config, builds the matching AdNetworkBase
 * subclass, and starts that network's SDK where the case does so. It then stores the adapter in
 * adNetworks, which getAdNetwork later reads. A second call for an enum already in the map does
 * nothing, so ids from a later model are ignored. initAdNetwork must run for a network before
 * getAdNetwork can return it.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;

import com.google.android.gms.ads.MobileAds;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;

import java.util.HashMap;

public final class AdNetworkManager {
    /**
     * Maps each AdNetworkEnum to its AdNetworkBase. The map is raw-typed, so getAdNetwork casts on
     * read. This class only adds entries and never removes them.
     */
    public final HashMap adNetworks;

    /**
     * Every variant starts with the same empty map.
     */
    public AdNetworkManager(int variant) {
        switch (variant) {
            case 1:
                adNetworks = new HashMap<>();
                return;
            default:
                adNetworks = new HashMap<>();
                return;
        }
    }

    public void initAdNetwork(ContextWrapper contextWrapper, AdNetworkEnum networkEnum, AdNetworkModel adNetworkModel) {
        Logger.log(3, Logger.formatTag("AdNetworkManager"), "initAdNetwork", null);
        // This guard makes init happen once per network. For example, calling twice with AD_MOB
        // creates one adapter, and adMobId comes only from the first model.
        if (!adNetworks.containsKey(networkEnum)) {
            Logger.log(3, Logger.formatTag("AdNetworkManager"), "adNetwork " + networkEnum.name() + " added to HashMap", null);
            Logger.log(3, Logger.formatTag("AdNetworkManager"), "getAdNetworkClassByName " + networkEnum, null);
            AdNetworkBase adNetworkBase;
            switch (networkEnum) {
                case TAPSELL:
                    Logger.log(3, Logger.formatTag("AdNetworkManager"), "init adnexo", null);
                    // Each case writes its ids to the singleton config before building the
                    // adapter, because the initializers below read them back from there.
                    NetworkIdStore.getInstance().config.tapsellId = adNetworkModel.getParams().getId();
                    adNetworkBase = new BasicAdNetwork(contextWrapper);
                    break;
                case AD_MOB:
                    Logger.log(3, Logger.formatTag("AdNetworkManager"), "init adMob", null);
                    NetworkIdStore.getInstance().config.adMobId = adNetworkModel.getParams().getId();
                    adNetworkBase = new BasicAdNetwork();
                    adNetworkBase.setAdNetwork(networkEnum);
                    String adMobId = NetworkIdStore.getInstance().config.adMobId;
                    // If the Mobile Ads class is not on the classpath, the break skips SDK
                    // start-up, but the put after the switch still stores the adapter.
                    if (!ClassUtils.isClassAvailable("com.google.android.gms.ads.MobileAds")) {
                        Logger.logError("AdMobImp", "admob imp error");
                        break;
                    }
                    // This method starts the SDK only when this flag is enabled for the context;
                    // otherwise it leaves the SDK uninitialized.
                    if (AdNetworkBase.isFlagEnabled(contextWrapper, "TAPSELL_ADMOB_AUTO_INITIALIZE")) {
                        Logger.log(3, Logger.formatTag("AdMobImp"), "initializing", null);
                        MobileAds.initialize(contextWrapper, new AdMobInitListener());
                    }
                    break;
                case UNITY_ADS:
                    Logger.log(3, Logger.formatTag("AdNetworkManager"), "init unity", null);
                    NetworkIdStore.getInstance().config.unityAdId = adNetworkModel.getParams().getId();
                    adNetworkBase = new UnityAdNetwork();
                    adNetworkBase.setAdNetwork(networkEnum);
                    UnityAdNetwork.initialize(contextWrapper, NetworkIdStore.getInstance().config.unityAdId);
                    break;
                case CHARTBOOST:
                    Logger.log(3, Logger.formatTag("AdNetworkManager"), "init chartBoost", null);
                    NetworkIdStore.getInstance().config.chartBoostId = adNetworkModel.getParams().getId();
                    // This network needs both an id and a signature, unlike the single-id cases.
                    NetworkIdStore.getInstance().config.chartBoostSig = adNetworkModel.getParams().getSignature();
                    adNetworkBase = new ChartboostAdNetwork();
                    adNetworkBase.setAdNetwork(networkEnum);
                    ChartboostAdNetwork.initialize(contextWrapper, NetworkIdStore.getInstance().config.chartBoostId, NetworkIdStore.getInstance().config.chartBoostSig);
                    break;
                case APPLOVIN:
                    Logger.log(3, Logger.formatTag("AdNetworkManager"), "init applovin", null);
                    NetworkIdStore.getInstance().config.appLovinId = adNetworkModel.getParams().getId();
                    adNetworkBase = new AppLovinAdNetwork();
                    adNetworkBase.setAdNetwork(networkEnum);
                    AppLovinAdNetwork.initialize(contextWrapper, NetworkIdStore.getInstance().config.appLovinId);
                    break;
                case FACEBOOK:
                    Logger.log(3, Logger.formatTag("AdNetworkManager"), "init facebook", null);
                    NetworkIdStore.getInstance().config.facebookId = adNetworkModel.getParams().getId();
                    adNetworkBase = new FacebookAdNetwork();
                    adNetworkBase.setAdNetwork(networkEnum);
                    FacebookAdNetwork.initialize(contextWrapper);
                    break;
                case MINTEGRAL:
                    Logger.log(3, Logger.formatTag("AdNetworkManager"), "init mintegral", null);
                    NetworkIdStore.getInstance().config.mintegralId = adNetworkModel.getParams().getId();
                    NetworkIdStore.getInstance().config.mintegralKey = adNetworkModel.getParams().getKey();
                    adNetworkBase = new MintegralAdNetwork();
                    adNetworkBase.setAdNetwork(networkEnum);
                    // As with AD_MOB, a missing SDK class only skips start-up, and the adapter is
                    // still registered.
                    if (!ClassUtils.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
                        Logger.logError("MintegralImp", "mintegral imp error");
                        break;
                    }
                    String mintegralId = NetworkIdStore.getInstance().config.mintegralId;
                    String mintegralKey = NetworkIdStore.getInstance().config.mintegralKey;
                    // Initialization is posted to the main thread instead of running inline, so it
                    // may complete after initAdNetwork returns.
                    MainThreadExecutor.post(new DispatchRunnable(adNetworkBase, contextWrapper, mintegralId, mintegralKey, 9));
                    break;
                default:
                    // Any other enum value gets a generic adapter, with no ids stored and no SDK
                    // started.
                    adNetworkBase = new BasicAdNetwork(contextWrapper);
                    break;
            }
            adNetworks.put(networkEnum, adNetworkBase);
        }
    }

    public AdNetworkBase getAdNetwork(AdNetworkEnum networkEnum) {
        Logger.log(3, Logger.formatTag("AdNetworkManager"), "getAdNetwork", null);
        // Returns null when initAdNetwork has not yet run for this network.
        return (AdNetworkBase) adNetworks.get(networkEnum);
    }
}
