/*
 * Tracks session state for ad activity. zza(false) writes the current time and the session value
 * into clock. zza(true) later restores that value from clock unless more than the configured
 * SESSION_TIMEOUT has passed, and then marks the tracker started. Listeners are added under lock.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.math.BigInteger;
import java.util.HashSet;

public final class AdRequestTracker implements ActivityListener {
    public final Object lock = new Object();
    public final SessionState state;
    public final zzj clock;
    public final HashSet listeners = new HashSet();
    public final HashSet pendingIds = new HashSet();
    public final ObjectHolder counter;
    public boolean started = false;

    public AdRequestTracker(String str, zzj zzjVar) {
        this.state = new SessionState(str, zzjVar);
        this.clock = zzjVar;
        ObjectHolder holder = new ObjectHolder(23);
        holder.primary = BigInteger.ONE;
        holder.secondary = "0";
        this.counter = holder;
    }

    public final void addListener(RequestListener listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void zza(boolean z) {
        ((WallClock) zzt.zzB()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        zzj zzjVar = this.clock;
        if (z) {
            // Elapsed time is now minus clock.zzd(). For example, now 10000, zzd 4000 and a
            // timeout of 5000 give 6000 > 5000, so the value is reset to -1.
            if (currentTimeMillis - zzjVar.zzd() > ((Long) zzba.zzc().get(ConfigKeys.SESSION_TIMEOUT)).longValue()) {
                this.state.value = -1;
            } else {
                this.state.value = zzjVar.zzc();
            }
            this.started = true;
            return;
        }
        zzjVar.zzt(currentTimeMillis);
        zzjVar.zzK(this.state.value);
    }
}
