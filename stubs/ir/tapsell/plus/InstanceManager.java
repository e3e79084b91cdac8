// Stand-in for webview_flutter's InstanceManager (outside code; not available here).
package ir.tapsell.plus;

import java.util.IdentityHashMap;
import java.util.Map;

/** Gives each instance an identifier the Dart side can refer to it by. */
public final class InstanceManager {
    /**
     * References here are strong, whereas webview_flutter's InstanceManager holds weak ones and
     * reports collected instances to Dart.
     */
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    private long nextIdentifier = 65536;

    public synchronized Long getIdentifier(Object instance) {
        return identifiers.get(instance);
    }

    public synchronized boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    public synchronized Long addInstance(Object instance) {
        Long identifier = nextIdentifier++;
        identifiers.put(instance, identifier);
        return identifier;
    }
}
