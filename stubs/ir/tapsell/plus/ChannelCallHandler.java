// Stand-in for io.flutter.plugin.common.MethodChannel.MethodCallHandler (outside code; not available here).
package ir.tapsell.plus;

public interface ChannelCallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);
}
