/*
 * Starts the Audience Network SDK once; a call while it is already initialized does nothing.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;

import com.facebook.ads.AudienceNetworkAds;

public final class FacebookAdNetwork extends AdNetworkBase {
    public static void initialize(ContextWrapper contextWrapper) {
        if (!AudienceNetworkAds.isInitialized(contextWrapper)) {
            AudienceNetworkAds.initialize(contextWrapper);
        }
    }
}
