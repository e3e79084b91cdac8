// Stand-in for the Google ads SDK's request config (outside code; not available here).
package ir.tapsell.plus;

import com.google.android.gms.ads.internal.client.zzs;

public final class AdRequestConfig {
    public zzs adSize;
    public int format;
}
