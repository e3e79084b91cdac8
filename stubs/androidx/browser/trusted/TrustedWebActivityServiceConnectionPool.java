// Stand-in for androidx.browser.trusted.TrustedWebActivityServiceConnectionPool (outside code; not available here).
package androidx.browser.trusted;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class TrustedWebActivityServiceConnectionPool {
    public final Map<Uri, Object> connections = new HashMap<>();

    /** Forgets the connection for the scope once it is closed. */
    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri scope) {
        pool.connections.remove(scope);
    }
}
