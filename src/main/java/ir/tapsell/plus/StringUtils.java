/*
 * Static concatenation helpers: concat("id", 42) gives "id42" and join("a", ":", "b") gives "a:b".
 */
package ir.tapsell.plus;

/** String building helpers. */
public final class StringUtils {
    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
