// Stand-in for the Google ads SDK's rewarded ad load callback interface (outside code; not available here).
package ir.tapsell.plus;

import com.google.android.gms.ads.internal.client.zze;

public interface RewardedLoadListener {
    void zzg();

    void zze(int code);

    void zzf(zze error);
}
