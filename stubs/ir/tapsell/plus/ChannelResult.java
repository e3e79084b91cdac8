// Stand-in for io.flutter.plugin.common.MethodChannel.Result (outside code; not available here).
package ir.tapsell.plus;

public interface ChannelResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
