/*
 * Gate for SDK calls. A null context logs an error and refuses; any other context is passed to
 * SdkState.getInstance before the call is allowed.
 */
package ir.tapsell.plus;

import android.content.Context;

public final class ReportGuard {
    /**
     * The SDK works only with a context, which is kept for the SDK's state.
     */
    public static boolean isAllowed(Context context) {
        if (context == null) {
            Logger.logError("ReportGuard", "context is null");
            return false;
        }
        // Called for its side effect with the context; the returned state is discarded.
        SdkState.getInstance(context);
        return true;
    }
}
