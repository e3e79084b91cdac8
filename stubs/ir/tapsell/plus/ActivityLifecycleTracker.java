// Stand-in for the Google ads SDK's activity lifecycle tracker (outside code; not available here).
package ir.tapsell.plus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the resumed activity and tells listeners when the app comes to the foreground or leaves it. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Tracks the resumed activity under the lock and, on each resume or pause, calls every
     * listener with true or false, working from a copy of the list taken under that lock.
     */
    public final Object lock = new Object();
    public final List<ActivityListener> listeners = new ArrayList<>();
    public Activity activity;
    public Application application;
    public boolean registered;
    public long timeout;

    public void setCurrentActivity(Activity activity) {
        synchronized (lock) {
            this.activity = activity;
        }
    }

    private void notifyListeners(boolean foreground) {
        List<ActivityListener> copy;
        synchronized (lock) {
            copy = new ArrayList<>(listeners);
        }
        for (ActivityListener listener : copy) {
            listener.zza(foreground);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
        notifyListeners(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        notifyListeners(false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (lock) {
            if (this.activity == activity) {
                this.activity = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
