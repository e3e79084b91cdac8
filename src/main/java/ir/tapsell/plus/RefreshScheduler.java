/*
 * Pairs a background executor with a scheduled executor and an enabled flag that starts true;
 * because the flag is volatile, other threads see its writes.
 */
package ir.tapsell.plus;

import java.util.concurrent.ScheduledExecutorService;

public final class RefreshScheduler {
    public final BackgroundExecutor source;
    public final ScheduledExecutorService executor;
    public volatile boolean enabled = true;

    public RefreshScheduler(BackgroundExecutor source, ScheduledExecutorService executor, SignalBuilder signalBuilder) {
        this.source = source;
        this.executor = executor;
    }
}
