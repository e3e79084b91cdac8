// Stand-in for the Google ads SDK's wall clock (outside code; not available here).
package ir.tapsell.plus;

public final class WallClock {
}
