// Stand-in for Google Play services' remote exception mapping (outside code; not available here).
package ir.tapsell.plus;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ExceptionMapper {
    /** 19 is Play services' REMOTE_EXCEPTION status code. */
    public static Status map(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
