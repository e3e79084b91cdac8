// Stand-in for io.flutter.plugin.common.BasicMessageChannel (outside code; not available here).
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /** Messages travel as Java objects here, so the codec and task queue go unused. */
    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, MethodChannel.Result reply) {
        // The reply is a MethodChannel.Result here; Flutter's BasicMessageChannel takes its own
        // Reply type.
        messenger.send(name, message, reply);
    }
}
