// Stand-in for Google Play services' task (outside code; not available here).
package ir.tapsell.plus;

public final class TaskImpl {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public Object result;

    public static final class ListenerQueue {
        /** No completion listener is ever added here, so there is none to run. */
        public void flush(TaskImpl task) {
        }
    }
}
