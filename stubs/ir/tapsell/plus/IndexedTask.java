// Stand-in for a Google ads SDK task (outside code; not available here).
package ir.tapsell.plus;

public final class IndexedTask {
    public IndexedTask(int variant, OfflineSignalsTask task, boolean z) {
    }
}
