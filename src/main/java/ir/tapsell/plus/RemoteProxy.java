/*
 * Binder proxy that hands the IBinder and string straight to RemoteProxyBase.
 */
package ir.tapsell.plus;

import android.os.IBinder;

public final class RemoteProxy extends RemoteProxyBase implements ServiceInterface {
    public RemoteProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
