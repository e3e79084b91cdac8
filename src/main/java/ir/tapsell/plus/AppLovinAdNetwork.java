/*
 * Starts the AppLovin SDK for the given context; ad loads then go through that SDK instance's ad
 * service.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinAdNetwork extends AdNetworkBase {
    /**
     * The SDK key is AppLovin's manifest entry; the id is kept in NetworkIdStore.
     */
    public static void initialize(ContextWrapper contextWrapper, String appLovinId) {
        AppLovinSdk.getInstance(contextWrapper).initializeSdk();
    }
}
