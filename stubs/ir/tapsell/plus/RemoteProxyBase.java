// Stand-in for Google Play services' binder proxy base (outside code; not available here).
package ir.tapsell.plus;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxyBase implements IInterface {
    public final IBinder remote;

    /**
     * Drops the descriptor, which Play services' proxy writes as each call's interface token.
     */
    public RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
