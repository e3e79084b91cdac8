// Stand-in for Google Play services' listener holder (outside code; not available here).
package ir.tapsell.plus;

public final class ListenerHolder {
}
