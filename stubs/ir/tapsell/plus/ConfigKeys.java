// Stand-in for the Google ads SDK's flag definitions (outside code; not available here).
package ir.tapsell.plus;

import android.content.Context;

public final class ConfigKeys {
    public static final ConfigFlag LIFECYCLE_TIMEOUT = new ConfigFlag(1000L);
    public static final ConfigFlag SESSION_TIMEOUT = new ConfigFlag(1800000L);
    public static final ConfigFlag OFFLINE_SIGNALS_ENABLED = new ConfigFlag(false);
    public static final ConfigFlag OFFLINE_SIGNALS_DISABLED = new ConfigFlag(false);
    public static final ConfigFlag READY_NOTIFICATION_ENABLED = new ConfigFlag(false);

    /** No flags are served remotely here, so there is nothing to load. */
    public static void initialize(Context context) {
    }
}
