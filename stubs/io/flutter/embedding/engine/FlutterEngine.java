// Stand-in for io.flutter.embedding.engine.FlutterEngine (outside code; not available here).
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterEngine {
    /** The Dart executor. */
    public final DartExecutor dartExecutor = new DartExecutor();
}
