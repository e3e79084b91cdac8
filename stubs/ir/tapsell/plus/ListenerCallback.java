// Stand-in for a Google ads SDK listener callback (outside code; not available here).
package ir.tapsell.plus;

public final class ListenerCallback {
    public ListenerCallback(Object owner, int variant) {
    }

    /** Which listener method a variant calls is not known here, so none is called. */
    public void call(Object listener) {
    }
}
