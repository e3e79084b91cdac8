// Stand-in for webview_flutter's JavaScriptChannel (outside code; not available here).
package ir.tapsell.plus;

public final class JavaScriptChannel {
    public PigeonContext pigeonContext;
}
