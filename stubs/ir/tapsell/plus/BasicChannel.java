// Stand-in for io.flutter.plugin.common.BasicMessageChannel (outside code; not available here).
package ir.tapsell.plus;

public final class BasicChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /** Messages travel as Java objects here, so the codec and task queue go unused. */
    public BasicChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, ChannelResult reply) {
        messenger.send(name, message, reply);
    }
}
