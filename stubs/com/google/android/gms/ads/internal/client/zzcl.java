// Stand-in for com.google.android.gms.ads.internal.client.zzcl, the Google ads lite SDK's client interface (outside code; not available here).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzcl {
    zzen getLiteSdkVersion() throws RemoteException;
}
