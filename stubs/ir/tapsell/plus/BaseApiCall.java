// Stand-in for Google Play services' API call base (outside code; not available here).
package ir.tapsell.plus;

import android.os.DeadObjectException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public abstract class BaseApiCall {
    public BaseApiCall(int type) {
    }

    public abstract void setFailure(Status status);

    public abstract void setException(RuntimeException runtimeException);

    public abstract void doExecute(ClientContext clientContext) throws DeadObjectException;

    public abstract void onFinished(ListenerHolder listenerHolder, boolean z);

    public abstract boolean checkAvailability(ClientContext clientContext);

    public abstract Feature[] getRequiredFeatures(ClientContext clientContext);
}
