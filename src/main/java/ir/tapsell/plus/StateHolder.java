package ir.tapsell.plus;

/**
 * A small holder: kind tells what it holds for, owner the object it works for (for a network
 * request, the AdNetworkBase that made it).
 */
public final class StateHolder {
    public final int kind;
    public Object owner;

    public StateHolder(int kind) {
        this.kind = kind;
    }
}
