/*
 * Starts the Chartboost SDK for the given context with the app id and signature.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;

import com.chartboost.sdk.Chartboost;

public final class ChartboostAdNetwork extends AdNetworkBase {
    public static void initialize(ContextWrapper contextWrapper, String appId, String appSignature) {
        Chartboost.startWithAppId(contextWrapper, appId, appSignature);
    }
}
