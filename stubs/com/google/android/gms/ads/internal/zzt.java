// Stand-in for com.google.android.gms.ads.internal.zzt, the Google ads SDK's service registry (outside code; not available here).
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.internal.ads.zzcaz;

import ir.tapsell.plus.WallClock;

public final class zzt {
    private static final WallClock CLOCK = new WallClock();
    private static final Service SERVICE = new Service();

    public static WallClock zzB() {
        return CLOCK;
    }

    public static Service zzo() {
        return SERVICE;
    }

    public static Service zzp() {
        return SERVICE;
    }

    public static Service zzc() {
        return SERVICE;
    }

    public static Service zzb() {
        return SERVICE;
    }

    public static Service zzv() {
        return SERVICE;
    }

    /** The SDK's services in one: there is nothing to set up here, so the initializers do nothing. */
    public static final class Service {
        private final zzj settings = new zzj();

        public void initialize(Context context) {
        }

        public void initialize(Context context, zzcaz versionInfo) {
        }

        public void zzl(Context context) {
        }

        public void zzk(Context context) {
        }

        public void zzb(Context context) {
        }

        /** Reports an exception: logged here. */
        public void f(String tag, Throwable throwable) {
            Log.w(tag, throwable);
        }

        public zzj getSettings() {
            return settings;
        }
    }
}
