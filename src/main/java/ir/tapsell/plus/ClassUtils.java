/*
 * Checks by name whether a class can be loaded; Class.forName also initializes the class when it
 * is found.
 */
package ir.tapsell.plus;

public final class ClassUtils {
    /**
     * Whether an ad network's SDK class is on the class path.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
