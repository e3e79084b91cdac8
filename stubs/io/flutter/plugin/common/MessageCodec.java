// Stand-in for io.flutter.plugin.common.MessageCodec (outside code; not available here); messages travel as Java objects here, so nothing is encoded.
package io.flutter.plugin.common;

public final class MessageCodec {
}
