// Stand-in for androidx.lifecycle.DispatchQueue (outside code; not available here); never paused here, so a queued runnable runs at once.
package androidx.lifecycle;

public final class DispatchQueue {
    public static void a(DispatchQueue queue, Runnable runnable) {
        runnable.run();
    }
}
