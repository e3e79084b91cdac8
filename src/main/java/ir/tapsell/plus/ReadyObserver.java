/*
 * Sends one ready callback to its listeners when the ad request has a matching format. zzg reacts
 * to format 1 and zzq to formats 2, 4, 5, 6 and 7; both route through notifyOnce.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzs;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReadyObserver extends ListenerSet implements AdEventListener, AdStateListener {

    public final AdRequestConfig state;
    public final AtomicBoolean notified = new AtomicBoolean();

    public ReadyObserver(Set listeners, AdRequestConfig state) {
        super(listeners);
        this.state = state;
    }

    public final void notifyOnce() {
        // The flag is claimed before the size check, so a first call with no ad size, or with a
        // zza other than 3, uses up the one notification. With the setting off, nothing is
        // claimed.
        if (((Boolean) zzba.zzc().get(ConfigKeys.READY_NOTIFICATION_ENABLED)).booleanValue() && this.notified.compareAndSet(false, true)) {
            zzs zzsVar = this.state.adSize;
            if (zzsVar == null) {
                return;
            }
            if (zzsVar.zza == 3) {
                notifyListeners(new ListenerCallback(this, 16));
            }
        }
    }

    @Override
    public final void zzg() {
        if (this.state.format == 1) {
            notifyOnce();
        }
    }

    @Override
    public final void zzq() {
        int i = this.state.format;
        if (i != 2 && i != 5 && i != 4 && i != 6 && i != 7) {
            return;
        }
        notifyOnce();
    }
}
