// Stand-in for the Flutter engine's DartMessenger (outside code; not available here).
package ir.tapsell.plus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps one handler per channel; a caller playing the Dart side sends calls with {@link #call}. */
public final class ws implements BinaryMessenger {
    /** A message the app sent to the Dart side. */
    public record Sent(String channel, String method, Object arguments) {}

    /** The reply to one Dart-side call; filled in when the handler answers. */
    public static final class Reply implements ChannelResult {
        public volatile String kind;
        public volatile Object value;

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            kind = "error";
            value = java.util.Arrays.asList(code, message, details);
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
        }

        @Override
        public String toString() {
            return kind == null ? "(no reply yet)" : "notImplemented".equals(kind) ? kind : kind + " " + value;
        }
    }

    private final Map<String, ChannelCallHandler> handlers = new ConcurrentHashMap<>();
    public final List<Sent> sent = new CopyOnWriteArrayList<>();

    @Override
    public void setMessageHandler(String channel, ChannelCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, ChannelResult callback) {
        ChannelCall call = message instanceof ChannelCall ? (ChannelCall) message : new ChannelCall(null, message);
        sent.add(new Sent(channel, call.method, call.arguments));
        // No Dart code runs here, so nothing answers on the Dart side.
        if (callback != null) callback.notImplemented();
    }

    /** Plays the Dart side: sends method on channel; a channel without a handler answers notImplemented. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        ChannelCallHandler handler = handlers.get(channel);
        if (handler == null) reply.notImplemented();
        else handler.onMethodCall(new ChannelCall(method, arguments), reply);
        return reply;
    }
}
