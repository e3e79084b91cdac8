// Stand-in for the Google ads SDK's config builder (outside code; not available here).
package ir.tapsell.plus;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcaz;

import java.lang.ref.WeakReference;

public final class ConfigBuilder {
    public zzcaz versionInfo;
    public WeakReference contextRef;
    public Context context;

    public ConfigBuilder(int variant) {
    }
}
