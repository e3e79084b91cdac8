/*
 * Logs, at level 3 under the AdMobImp tag, that the AdMob SDK has finished initializing; the
 * status it receives is not read.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Logger.log(3, Logger.formatTag("AdMobImp"), "initialized", null);
    }
}
