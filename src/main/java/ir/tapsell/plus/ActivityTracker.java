/*
 * Keeps one ActivityLifecycleTracker, created lazily, and gives access to the activity it last
 * recorded. initialize registers that tracker with the Application's lifecycle callbacks once,
 * seeding it with the passed Activity and a timeout read from config. addListener may run before
 * or after initialize and creates the tracker if needed. Within this class, every read and write
 * of the two mutable fields happens inside synchronized (lock).
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

public final class ActivityTracker {
    /**
     * Becomes true only after a successful pass; when the context cannot be cast to Application it
     * stays false, so a later call tries again.
     */
    public boolean initialized = false;
    public final Object lock = new Object();
    public ActivityLifecycleTracker callbacks = null;

    /**
     * Returns null until addListener or initialize has created the tracker.
     */
    public final Activity getCurrentActivity() {
        Activity activity;
        synchronized (this.lock) {
            ActivityLifecycleTracker activityLifecycleTracker = this.callbacks;
            if (activityLifecycleTracker == null) {
                return null;
            }
            activity = activityLifecycleTracker.activity;
        }
        return activity;
    }

    public final void addListener(ActivityListener activityListener) {
        synchronized (this.lock) {
            if (this.callbacks == null) {
                this.callbacks = new ActivityLifecycleTracker();
            }
            ActivityLifecycleTracker activityLifecycleTracker = this.callbacks;
            // The tracker's own lock is taken while this.lock is held, so listeners are added
            // under both locks.
            synchronized (activityLifecycleTracker.lock) {
                activityLifecycleTracker.listeners.add(activityListener);
            }
        }
    }

    public final void initialize(Context context) {
        Application application;
        synchronized (this.lock) {
            if (!this.initialized) {
                // Falls back to the given context when getApplicationContext() returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                if (application == null) {
                    Logger.logError("ActivityTracker", "Can not cast Context to Application");
                    return;
                }
                if (this.callbacks == null) {
                    this.callbacks = new ActivityLifecycleTracker();
                }
                ActivityLifecycleTracker activityLifecycleTracker = this.callbacks;
                // The registered flag keeps the tracker from being registered with the Application
                // twice, even when addListener created it earlier.
                if (!activityLifecycleTracker.registered) {
                    application.registerActivityLifecycleCallbacks(activityLifecycleTracker);
                    if (context instanceof Activity) {
                        activityLifecycleTracker.setCurrentActivity((Activity) context);
                    }
                    activityLifecycleTracker.application = application;
                    ConfigFlag timeoutFlag = ConfigKeys.LIFECYCLE_TIMEOUT;
                    activityLifecycleTracker.timeout = (Long) zzba.zzc().get(timeoutFlag);
                    activityLifecycleTracker.registered = true;
                }
                this.initialized = true;
            }
        }
    }
}
