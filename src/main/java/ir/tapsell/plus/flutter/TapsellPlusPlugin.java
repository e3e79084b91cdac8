/*
 * Creates the method channel on the given messenger and attaches a TapsellMethodCallHandler that
 * gets both the activity and the channel itself.
 */
package ir.tapsell.plus.flutter;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** The plugin's registration: attached to an activity, it answers the Dart side on CHANNEL. */
public final class TapsellPlusPlugin {
    public static final String CHANNEL = "tapsell_plus";

    public static void registerWith(Activity activity, BinaryMessenger messenger) {
        MethodChannel channel = new MethodChannel(messenger, CHANNEL);
        channel.setMethodCallHandler(new TapsellMethodCallHandler(activity, channel));
    }
}
