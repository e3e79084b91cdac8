// Stand-in for io.flutter.embedding.engine.FlutterEngine (outside code; not available here).
package ir.tapsell.plus;

public final class E6 {
    /** The Dart executor. */
    public final r3 c = new r3();
}
