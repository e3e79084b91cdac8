// Stand-in for the Google ads SDK's context supplier (outside code; not available here).
package ir.tapsell.plus;

import android.content.Context;

public final class ContextSupplier {
    public ContextSupplier(Context context, int variant) {
    }
}
