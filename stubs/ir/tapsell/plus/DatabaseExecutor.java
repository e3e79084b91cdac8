// Stand-in for the Google ads SDK's database executor (outside code; not available here); offline signals are not collected here.
package ir.tapsell.plus;

public final class DatabaseExecutor {
    public DatabaseExecutor(OfflineSignalsDbHelper helper, int variant, BackgroundExecutor executor, boolean z) {
    }

    public void submitTask(IndexedTask task) {
    }
}
