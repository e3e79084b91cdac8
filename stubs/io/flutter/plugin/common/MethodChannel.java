// Stand-in for io.flutter.plugin.common.MethodChannel, its Result and MethodCallHandler (outside code; not available here).
package io.flutter.plugin.common;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Calls method on the Dart side. */
    public void invoke(String method, Object arguments, Result callback) {
        // The MethodCall object is passed on unencoded; Flutter encodes it with the channel's
        // codec first.
        messenger.send(name, new MethodCall(method, arguments), callback);
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
