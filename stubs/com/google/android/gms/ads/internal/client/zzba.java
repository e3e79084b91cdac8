// Stand-in for com.google.android.gms.ads.internal.client.zzba, the Google ads SDK's flag store (outside code; not available here).
package com.google.android.gms.ads.internal.client;

import ir.tapsell.plus.ConfigFlag;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    /** No flags are served remotely here, so each flag has its own value. */
    public Object get(ConfigFlag flag) {
        return flag.getValue();
    }
}
