/*
 * Mutable box passed to the adapters' requestAd; callers set and read its single public field.
 */
package ir.tapsell.plus;

/**
 * A small holder: owner is the object it works for (for a network request, the AdNetworkBase
 * that made it); the kind it is made with is not kept.
 */
public final class StateHolder {
    public Object owner;

    public StateHolder(int kind) {
    }
}
