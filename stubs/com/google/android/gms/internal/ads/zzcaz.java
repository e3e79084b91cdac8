// Stand-in for com.google.android.gms.internal.ads.zzcaz, the Google ads SDK's version info (outside code; not available here).
package com.google.android.gms.internal.ads;

public final class zzcaz {
    public zzcaz(int version, boolean clientJar) {
    }
}
