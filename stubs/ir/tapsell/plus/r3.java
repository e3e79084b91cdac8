// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (outside code; not available here).
package ir.tapsell.plus;

public final class r3 {
    /** The messenger the channels talk through. */
    public final ws e = new ws();
}
