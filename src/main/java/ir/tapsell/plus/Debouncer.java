/*
 * Holds a delay (200 ms unless given), a handler bound to the main thread's looper and a
 * string-keyed map of pending tasks. DispatchRunnable case 11 removes an entry from that map once
 * its task has run.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class Debouncer {
    public long delayMillis;
    public final Handler handler;
    public final HashMap pendingTasks;

    public Debouncer() {
        this.delayMillis = 200L;
        Logger.log(3, Logger.formatTag("Debouncer"), "debouncer interval: 200", null);
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingTasks = new HashMap();
    }

    public Debouncer(long delayMillis) {
        this.delayMillis = 200L;
        Logger.log(5, Logger.formatTag("Debouncer"), StringUtils.concat("Create debouncer with interval: ", delayMillis), null);
        this.delayMillis = delayMillis;
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingTasks = new HashMap();
    }
}
