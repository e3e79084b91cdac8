// Stand-in for kotlinx.coroutines' scheduler Task (outside code; not available here).
package ir.tapsell.plus;

public abstract class ScheduledTask {
    public TaskContext taskContext;
}
