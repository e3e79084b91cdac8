// Stand-in for androidx.core.location.LocationManagerCompat (outside code; not available here).
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

public final class LocationManagerCompat {
    /** Hands the current location to the consumer. */
    public static void a(Consumer consumer, Location location) {
        consumer.accept(location);
    }
}
