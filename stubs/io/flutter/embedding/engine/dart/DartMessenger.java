// Stand-in for io.flutter.embedding.engine.dart.DartMessenger (outside code; not available here).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps one handler per channel; a caller playing the Dart side sends calls with {@link #call}. */
public final class DartMessenger implements BinaryMessenger {
    /** A message the app sent to the Dart side. */
    public record Sent(String channel, String method, Object arguments) {}

    /** The reply to one Dart-side call; filled in when the handler answers. */
    public static final class Reply implements MethodChannel.Result {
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

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    public final List<Sent> sent = new CopyOnWriteArrayList<>();

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, MethodChannel.Result callback) {
        // Messages that are not a MethodCall, such as those from BasicMessageChannel, are recorded
        // with a null method and the whole message as arguments.
        MethodCall call = message instanceof MethodCall ? (MethodCall) message : new MethodCall(null, message);
        // Every outgoing message is kept in sent for later inspection, which Flutter's
        // DartMessenger does not do.
        sent.add(new Sent(channel, call.method, call.arguments));
        // No Dart code runs here, so nothing answers on the Dart side.
        if (callback != null) callback.notImplemented();
    }

    /** Plays the Dart side: sends method on channel; a channel without a handler answers notImplemented. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) reply.notImplemented();
        else handler.onMethodCall(new MethodCall(method, arguments), reply);
        return reply;
    }
}
