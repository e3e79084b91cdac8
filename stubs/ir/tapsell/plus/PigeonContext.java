// Stand-in for webview_flutter's pigeon API registrar (outside code; not available here).
package ir.tapsell.plus;

public final class PigeonContext {
    public Object instanceManager;
    public Object binaryMessenger;
}
