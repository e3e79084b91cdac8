/*
 * Checks that MainActivity answers the ad config method channel: getAppKey succeeds with the app
 * key value, and any other method name gets a notImplemented reply.
 */
package com.peltevo.nabze_bazaar;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.dart.DartMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String AD_CONFIG = "com.peltevo.nabze_bazaar/ad_config";

    @Test
    public void adConfigAnswersTheManifestKey() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartMessenger messenger = activity.getFlutterEngine().dartExecutor.dartMessenger;

        DartMessenger.Reply key = messenger.call(AD_CONFIG, "getAppKey", null);
        assertEquals("success", key.kind);
        assertEquals("TAPSELL_APP_KEY_PLACEHOLDER", key.value);

        // An unknown method neither fails nor succeeds; it falls through to notImplemented.
        assertEquals("notImplemented", messenger.call(AD_CONFIG, "getOther", null).kind);
    }
}
