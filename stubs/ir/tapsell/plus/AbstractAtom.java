// Stand-in for a library atom's base class (outside code; not available here).
package ir.tapsell.plus;

import java.util.HashMap;

public abstract class AbstractAtom {
    public AbstractAtom(int variant) {
    }

    public abstract HashMap toMap();
}
