// Stand-in for io.flutter.embedding.android.FlutterActivity (outside code; not available here).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterActivity extends Activity {
    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is built bare here, with no context; Flutter's FlutterActivity creates it
        // through its delegate and shows a Flutter view.
        engine = new FlutterEngine();
        configureFlutterEngine(engine);
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    /** Registers the app's plugins through the app's generated registrant, as Flutter does. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(this, flutterEngine);
    }
}
