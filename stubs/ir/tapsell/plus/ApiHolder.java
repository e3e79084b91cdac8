// Stand-in for webview_flutter's pigeon Flutter API (outside code; not available here).
package ir.tapsell.plus;

public final class ApiHolder {
    public final Object messenger;

    public ApiHolder(Object messenger, int variant) {
        this.messenger = messenger;
    }
}
