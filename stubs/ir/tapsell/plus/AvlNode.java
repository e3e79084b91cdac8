// Stand-in for Gson's LinkedTreeMap.Node (outside code; not available here).
package ir.tapsell.plus;

import java.util.Map;

/**
 * Entries compare by identity here, whereas Gson's Node overrides equals and hashCode to compare
 * key and value as Map.Entry requires.
 */
public final class AvlNode implements Map.Entry {
    public AvlNode parent;
    public AvlNode left;
    public AvlNode right;
    public AvlNode next;
    public AvlNode prev;
    public final Object key;
    public Object value;
    public int height;

    /** The header of the insertion-order list. */
    public AvlNode() {
        this.key = null;
        this.next = this;
        this.prev = this;
    }

    /** A leaf under parent, linked in between prev and next. */
    public AvlNode(AvlNode parent, Object key, AvlNode next, AvlNode prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }
}
