// Stand-in for com.google.android.gms.common.api.ApiException (outside code; not available here).
package ir.tapsell.plus;

import com.google.android.gms.common.api.Status;

public final class StatusException extends Exception {
    /**
     * A null message shows as null here, while ApiException shows an empty string.
     */
    public StatusException(Status status) {
        super(status.code + ": " + status.message);
    }
}
