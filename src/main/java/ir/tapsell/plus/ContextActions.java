/*
 * Starts the Mintegral SDK from a context with the given app id and key.
 */
package ir.tapsell.plus;

import android.content.ContextWrapper;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

public final class ContextActions {
    /**
     * Initializes the Mintegral SDK with the app's id and key.
     */
    public static void perform(ContextWrapper contextWrapper, String mintegralId, String mintegralKey) {
        // The factory's SDK instance builds its configuration map from the id and key, and init
        // gets that map with the context.
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(mintegralId, mintegralKey), contextWrapper);
    }
}
