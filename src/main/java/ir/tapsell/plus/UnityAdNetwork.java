/*
 * Starts Unity Ads with the given game id; the false argument turns test mode off.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;

import com.unity3d.ads.UnityAds;

public final class UnityAdNetwork extends AdNetworkBase {
    public static void initialize(ContextWrapper contextWrapper, String gameId) {
        UnityAds.initialize(contextWrapper, gameId, false);
    }
}
