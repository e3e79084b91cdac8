/*
 * Holds process-wide SDK state in static fields. getInstance creates the single instance lazily
 * and refreshes the stored application context on every call. initialize asks AdServer for the
 * app's networks, sets each one up through the shared AdNetworkManager and gives each a
 * GeneralGdprManager; only after that does it set initialized.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.ContextWrapper;

import ir.tapsell.plus.gdprPackage.adGdprManagers.GeneralGdprManager;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.server.AdServer;

/**
 * The SDK's state: the latest app context, whether initialize has run, the request debouncer shared by
 * all zones and the initialized ad networks.
 */
public final class SdkState {
    public static boolean initialized;
    public static Debouncer debouncer;
    public static Context context;
    private static SdkState instance;
    private static final AdNetworkManager networkManager = new AdNetworkManager(0);

    public static SdkState getInstance(Context context) {
        if (instance == null) {
            instance = new SdkState();
        }
        // The application context is stored instead of the caller's context, so this static field
        // never holds on to an activity.
        SdkState.context = context.getApplicationContext();
        return instance;
    }

    public static AdNetworkManager getNetworkManager() {
        return networkManager;
    }

    /**
     * Asks the ad server which ad networks the app uses and initializes each.
     */
    public void initialize(ContextWrapper contextWrapper, String appId) {
        for (AdNetworkModel adNetworkModel : AdServer.getAdNetworks(appId)) {
            networkManager.initAdNetwork(contextWrapper, adNetworkModel.getName(), adNetworkModel);
            GdprManagers.getInstance().managers.put(adNetworkModel.getName(), new GeneralGdprManager());
        }
        initialized = true;
    }
}
