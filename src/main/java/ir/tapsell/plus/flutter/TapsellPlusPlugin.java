package ir.tapsell.plus.flutter;

import android.app.Activity;

import ir.tapsell.plus.BinaryMessenger;
import ir.tapsell.plus.PluginChannel;

/** The plugin's registration: attached to an activity, it answers the Dart side on CHANNEL. */
public final class TapsellPlusPlugin {
    public static final String CHANNEL = "tapsell_plus";

    public static void registerWith(Activity activity, BinaryMessenger messenger) {
        PluginChannel channel = new PluginChannel(messenger, CHANNEL);
        channel.setMethodCallHandler(new TapsellMethodCallHandler(activity, channel));
    }
}
