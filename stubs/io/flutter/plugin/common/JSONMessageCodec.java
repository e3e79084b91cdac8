// Stand-in for io.flutter.plugin.common.JSONMessageCodec.INSTANCE (outside code; not available here).
package io.flutter.plugin.common;

public final class JSONMessageCodec {
    public static final MessageCodec INSTANCE = new MessageCodec();
}
