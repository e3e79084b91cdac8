package io.flutter.plugins;

import android.app.Activity;

import ir.tapsell.plus.E6;
import ir.tapsell.plus.flutter.TapsellPlusPlugin;

/** The app's list of Flutter plugins, registered on the engine while the activity configures it. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(Activity activity, E6 flutterEngine) {
        TapsellPlusPlugin.registerWith(activity, flutterEngine.c.e);
    }
}
