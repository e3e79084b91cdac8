// Stand-in for a feed library's item payload (outside code; not available here).
package ir.tapsell.plus;

public final class Payload {
}
