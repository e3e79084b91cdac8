// Stand-in for a Google Play services callback interface (outside code; not available here).
package ir.tapsell.plus;

public interface EventBinder {
}
