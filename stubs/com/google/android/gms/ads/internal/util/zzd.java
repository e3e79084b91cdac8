// Stand-in for com.google.android.gms.ads.internal.util.zzd, a Google ads SDK utility (outside code; not available here); nothing to set up here.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzd {
    public static void zza(Context context) {
    }
}
