// Stand-in for io.flutter.plugin.common.BinaryMessenger (outside code; not available here); messages are Java objects, not bytes.
package ir.tapsell.plus;

public interface BinaryMessenger {
    /** Sets the handler for calls the Dart side sends on channel (null removes it). */
    void setMessageHandler(String channel, ChannelCallHandler handler);

    /** Sends a message (a ChannelCall for method channels) from the app to the Dart side. */
    void send(String channel, Object message, ChannelResult callback);
}
