/*
 * Registers the app's single Flutter plugin, giving it the hosting activity and the engine's Dart
 * messenger so it can exchange calls with Dart code.
 */
package io.flutter.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

import ir.tapsell.plus.flutter.TapsellPlusPlugin;

/** The app's list of Flutter plugins, registered on the engine while the activity configures it. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(Activity activity, FlutterEngine flutterEngine) {
        TapsellPlusPlugin.registerWith(activity, flutterEngine.dartExecutor.dartMessenger);
    }
}
