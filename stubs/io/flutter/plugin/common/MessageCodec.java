// Stand-in for Flutter's message codecs (outside code; not available here); messages travel as Java objects here, so nothing is encoded.
package io.flutter.plugin.common;

public final class MessageCodec {
}
