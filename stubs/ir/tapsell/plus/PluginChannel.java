// Stand-in for io.flutter.plugin.common.MethodChannel (outside code; not available here).
package ir.tapsell.plus;

public final class PluginChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public PluginChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(ChannelCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Calls method on the Dart side. */
    public void invoke(String method, Object arguments, ChannelResult callback) {
        messenger.send(name, new ChannelCall(method, arguments), callback);
    }
}
