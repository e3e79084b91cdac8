// Stand-in for io.flutter.plugin.common.BinaryMessenger (outside code; not available here); messages are Java objects, not bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets the handler for calls the Dart side sends on channel (null removes it). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a message (a MethodCall for method channels) from the app to the Dart side. */
    void send(String channel, Object message, MethodChannel.Result callback);
}
