/*
 * Stores a start and an end long value and exposes them through toMap as a new HashMap keyed by
 * Integer 0 for startValue and 1 for endValue.
 */
package ir.tapsell.plus;

import java.util.HashMap;

public final class LongPairAtom extends AbstractAtom {
    public long endValue;
    public long startValue;

    public LongPairAtom(int i) {
        super(i);
    }

    @Override // ir.tapsell.plus.AbstractAtom
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(0, Long.valueOf(this.startValue));
        hashMap.put(1, Long.valueOf(this.endValue));
        return hashMap;
    }
}
