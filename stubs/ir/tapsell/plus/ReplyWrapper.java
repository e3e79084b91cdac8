// Stand-in for a webview_flutter pigeon reply callback that wants no answer (outside code; not available here).
package ir.tapsell.plus;

public final class ReplyWrapper implements CreateCallback {
    public ReplyWrapper(int variant) {
    }

    @Override
    public void reply(Object reply) {
    }
}
