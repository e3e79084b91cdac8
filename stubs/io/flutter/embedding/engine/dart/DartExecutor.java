// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (outside code; not available here).
package io.flutter.embedding.engine.dart;

public final class DartExecutor {
    /** The messenger the channels talk through. */
    public final DartMessenger dartMessenger = new DartMessenger();
}
