// Stand-in for the Google ads SDK's listener set (outside code; not available here).
package ir.tapsell.plus;

import java.util.Set;

public class ListenerSet {
    public final Set listeners;

    public ListenerSet(Set listeners) {
        this.listeners = listeners;
    }

    public final void notifyListeners(ListenerCallback callback) {
        for (Object listener : listeners) {
            callback.call(listener);
        }
    }
}
