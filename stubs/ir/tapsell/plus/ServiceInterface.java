// Stand-in for a Google Play services binder interface (outside code; not available here).
package ir.tapsell.plus;

public interface ServiceInterface {
}
