// Stand-in for kotlinx.coroutines' scheduler TaskContext (outside code; not available here); taskMode 1 is blocking.
package ir.tapsell.plus;

public final class TaskContext {
    public int taskMode;
}
