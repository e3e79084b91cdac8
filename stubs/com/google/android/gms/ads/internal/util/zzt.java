// Stand-in for com.google.android.gms.ads.internal.util.zzt, a Google ads SDK utility (outside code; not available here).
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzt {
    public static boolean zzD(Context context) {
        return false;
    }
}
