// Stand-in for com.google.android.gms.ads.internal.util.zzcf, a Google ads SDK utility (outside code; not available here); nothing to start here.
package com.google.android.gms.ads.internal.util;

public final class zzcf {
    public void zzc() {
    }
}
