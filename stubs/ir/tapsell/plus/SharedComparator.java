// Stand-in for Gson's natural-order comparator (outside code; not available here).
package ir.tapsell.plus;

import java.util.Comparator;

public final class SharedComparator implements Comparator {
    public SharedComparator(int variant) {
    }

    @Override
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}
