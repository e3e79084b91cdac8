// Stand-in for the webview_flutter pigeon Reply callback (outside code; not available here).
package ir.tapsell.plus;

public interface CreateCallback {
    void reply(Object reply);
}
