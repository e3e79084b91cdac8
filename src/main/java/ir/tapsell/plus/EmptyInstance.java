/*
 * Shared singleton of SingletonBase with no members of its own.
 */
package ir.tapsell.plus;

public final class EmptyInstance extends SingletonBase {
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
