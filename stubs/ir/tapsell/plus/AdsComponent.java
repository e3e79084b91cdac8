// Stand-in for the Google ads SDK's root component (outside code; not available here).
package ir.tapsell.plus;

import com.google.android.gms.ads.internal.util.zzcf;

public final class AdsComponent {
    public final InstanceProvider utilProvider = zzcf::new;
    public final InstanceProvider executorProvider = BackgroundExecutor::new;
    public final InstanceProvider tracerProvider = TaskTracer::new;

    public AdsComponent(AdsContextHolder holder) {
    }
}
