// Stand-in for com.google.android.gms.internal.ads.zzcaz, the Google ads SDK's version info (outside code; not available here).
package com.google.android.gms.internal.ads;

public final class zzcaz {
    public final int version;
    public final boolean clientJar;

    public zzcaz(int version, boolean clientJar) {
        this.version = version;
        this.clientJar = clientJar;
    }
}
