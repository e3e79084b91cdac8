/*
 * ListenerSet over a given set, plus a mutable ready flag.
 */
package ir.tapsell.plus;

import java.util.Set;

public final class EventSet extends ListenerSet {
    public boolean ready;

    public EventSet(Set set) {
        super(set);
    }
}
