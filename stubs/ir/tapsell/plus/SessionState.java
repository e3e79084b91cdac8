// Stand-in for the Google ads SDK's session state (outside code; not available here).
package ir.tapsell.plus;

import com.google.android.gms.ads.internal.util.zzj;

public final class SessionState {
    public int value;

    public SessionState(String id, zzj settings) {
    }
}
