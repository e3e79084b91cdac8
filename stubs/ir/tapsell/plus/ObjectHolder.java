// Stand-in for a Google ads SDK value pair (outside code; not available here).
package ir.tapsell.plus;

public final class ObjectHolder {
    public Object primary;
    public Object secondary;

    public ObjectHolder(int variant) {
    }
}
