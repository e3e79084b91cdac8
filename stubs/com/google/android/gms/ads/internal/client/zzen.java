// Stand-in for com.google.android.gms.ads.internal.client.zzen, the Google ads lite SDK's version info (outside code; not available here).
package com.google.android.gms.ads.internal.client;

public final class zzen {
    public int version;

    public int zza() {
        return version;
    }
}
