/*
 * Immutable key pairing an Integer code with a String label. Equality and hashing use both, so
 * neither may be null.
 */
package ir.tapsell.plus;

public final class CacheKey {
    public final Integer code;
    public final String label;

    public CacheKey(Integer num, String str) {
        this.code = num;
        this.label = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return this.code.equals(cacheKey.code) && this.label.equals(cacheKey.label);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.code.hashCode();
        // The hash is 31 times the code's hash plus the label's; for example, code 1 and label "a"
        // give 31 + 97 = 128.
        return this.label.hashCode() + (hashCode * 31);
    }
}
