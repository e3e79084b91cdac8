// Stand-in for io.flutter.plugin.common.JSONMessageCodec.INSTANCE (outside code; not available here).
package ir.tapsell.plus;

public final class JsonCodecs {
    public static final MessageCodec instance = new MessageCodec();
}
