// Stand-in for the Google ads SDK's offline signals task (outside code; not available here).
package ir.tapsell.plus;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcaz;

public final class OfflineSignalsTask {
    public OfflineSignalsTask(Context context, zzcaz versionInfo, SupplierWrapper supplier, DatabaseExecutor executor, String id, TaskTracer tracer) {
    }
}
