// Stand-in for the value of a cancelled future in the Google ads SDK's copy of Guava's AbstractFuture (outside code; not available here).
package ir.tapsell.plus;

public final class CancelledValue {
}
