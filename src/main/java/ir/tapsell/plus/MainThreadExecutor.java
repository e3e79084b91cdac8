/*
 * Hands runnables to the main thread's looper: right away when the caller is already on it, or as
 * a queued message.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's work on the main thread.
 */
public final class MainThreadExecutor {
    public static void post(Runnable runnable) {
        // Each call makes a new Handler, but all of them post to the one main queue, so runnables
        // run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Runs at once when already on the main thread, else posts.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Runs later on the main thread, after the caller has returned.
     */
    public static void runAsync(Runnable runnable) {
        post(runnable);
    }

    public static boolean isActivityDead(Activity activity) {
        // A null activity also counts as dead, so callers need not check for null first.
        return activity == null || activity.isFinishing();
    }
}
