// Stand-in for com.google.android.gms.ads.internal.util.zzj, the Google ads SDK's stored settings (outside code; not available here); kept in memory.
package com.google.android.gms.ads.internal.util;

public final class zzj {
    private long time;
    private int state;

    public long zzd() {
        return time;
    }

    public int zzc() {
        return state;
    }

    public void zzt(long time) {
        this.time = time;
    }

    public void zzK(int state) {
        this.state = state;
    }

    public boolean zzQ() {
        return false;
    }
}
