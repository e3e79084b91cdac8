// Stand-in for com.google.android.gms.ads.internal.client.zzs, the Google ads SDK's ad size parcel (outside code; not available here).
package com.google.android.gms.ads.internal.client;

public final class zzs {
    public int zza;
}
