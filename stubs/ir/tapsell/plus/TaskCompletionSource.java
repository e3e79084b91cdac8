// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (outside code; not available here).
package ir.tapsell.plus;

public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();

    /** Only the first completion counts. */
    public void setException(Exception exception) {
        // The exception isn't stored; Play services keeps it and throws if the task is already
        // complete.
        TaskImpl task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
        }
        task.listenerQueue.flush(task);
    }
}
