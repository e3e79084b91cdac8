// Stand-in for Gson's LinkedTreeMap entry and key sets (outside code; not available here).
package ir.tapsell.plus;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kind 0 iterates entries, kind 1 keys, in insertion order. */
public final class MapSetView extends AbstractSet {
    private final LinkedTreeMap map;
    private final int kind;

    public MapSetView(LinkedTreeMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            AvlNode next = map.header.next;
            AvlNode last;

            @Override
            public boolean hasNext() {
                return next != map.header;
            }

            @Override
            public Object next() {
                // There is no modification-count check here, whereas Gson's iterator throws
                // ConcurrentModificationException when the map is changed outside it.
                if (next == map.header) {
                    throw new NoSuchElementException();
                }
                last = next;
                next = next.next;
                return kind == 0 ? last : last.key;
            }

            @Override
            public void remove() {
                if (last == null) {
                    throw new IllegalStateException();
                }
                map.removeNode(last, true);
                last = null;
            }
        };
    }
}
