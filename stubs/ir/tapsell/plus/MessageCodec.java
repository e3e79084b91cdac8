// Stand-in for Flutter's message codecs (outside code; not available here); messages travel as Java objects here, so nothing is encoded.
package ir.tapsell.plus;

public final class MessageCodec {
}
