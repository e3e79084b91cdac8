// Stand-in for io.flutter.embedding.android.FlutterActivity (outside code; not available here).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.plugins.GeneratedPluginRegistrant;

import ir.tapsell.plus.E6;

public class FlutterActivity extends Activity {
    private E6 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new E6();
        configureFlutterEngine(engine);
    }

    public E6 getFlutterEngine() {
        return engine;
    }

    /** Registers the app's plugins through the app's generated registrant, as Flutter does. */
    public void configureFlutterEngine(E6 flutterEngine) {
        GeneratedPluginRegistrant.registerWith(this, flutterEngine);
    }
}
