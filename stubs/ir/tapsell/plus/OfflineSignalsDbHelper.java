// Stand-in for the Google ads SDK's offline signals database (outside code; not available here).
package ir.tapsell.plus;

import android.content.Context;

public final class OfflineSignalsDbHelper {
    public OfflineSignalsDbHelper(Context context) {
    }
}
