// Stand-in for the webview_flutter pigeon channel reply (outside code; not available here).
package ir.tapsell.plus;

import io.flutter.plugin.common.MethodChannel;

/** Whatever the Dart side answers, the callback gets null, as pigeon's Void replies do. */
public final class ReplyAdapter implements MethodChannel.Result {
    private final CreateCallback callback;

    public ReplyAdapter(CreateCallback callback, int variant) {
        this.callback = callback;
    }

    @Override
    public void success(Object result) {
        callback.reply(null);
    }

    @Override
    public void error(String code, String message, Object details) {
        callback.reply(null);
    }

    @Override
    public void notImplemented() {
        callback.reply(null);
    }
}
