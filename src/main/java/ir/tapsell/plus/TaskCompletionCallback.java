/*
 * Completes a TaskCompletionSource from an API call: doExecute sets its task's result to
 * Boolean.FALSE, and every failure path sets an exception on the same source instead. A
 * DeadObjectException is mapped to a Status failure and also rethrown, other RemoteExceptions are
 * mapped and absorbed, and RuntimeExceptions are set as they are. The feature checks and
 * completeTask throw ClassCastException when the client's features map holds a value under the
 * null key.
 */
package ir.tapsell.plus;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class TaskCompletionCallback extends BaseApiCall {
    public final TaskCompletionSource taskSource;

    public TaskCompletionCallback(TaskCompletionSource taskSource) {
        super(4);
        this.taskSource = taskSource;
    }

    @Override
    public final void setFailure(Status status) {
        // Wraps the Status in a StatusException before failing the task.
        StatusException statusException = new StatusException(status);
        this.taskSource.setException(statusException);
    }

    @Override
    public final void setException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void doExecute(ClientContext clientContext) throws DeadObjectException {
        try {
            completeTask(clientContext);
        } catch (DeadObjectException e) {
            setFailure(ExceptionMapper.map(e));
            // Rethrown after the task fails, so the caller also sees the dead connection.
            throw e;
        } catch (RemoteException e) {
            setFailure(ExceptionMapper.map(e));
        } catch (RuntimeException e) {
            this.taskSource.setException(e);
        }
    }

    @Override
    public final void onFinished(ListenerHolder listenerHolder, boolean z) {
    }

    // any entry stored under the null key cannot be cast to the expected type
    @Override
    public final boolean checkAvailability(ClientContext clientContext) {
        if (clientContext.features.get(null) != null) {
            throw new ClassCastException();
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientContext clientContext) {
        if (clientContext.features.get(null) != null) {
            throw new ClassCastException();
        }
        return null;
    }

    public final void completeTask(ClientContext clientContext) throws RemoteException {
        // Unlike the checks above, this removes the null-keyed entry, so when its value is null
        // the map loses that key and execution goes on.
        if (clientContext.features.remove(null) != null) {
            throw new ClassCastException();
        }
        TaskCompletionSource taskSource = this.taskSource;
        Boolean result = Boolean.FALSE;
        TaskImpl task = taskSource.task;
        // Only the first completion sets the result; later calls find complete true and return
        // without touching the result or the listeners.
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        // Listeners are flushed after the lock is released, so they run without holding task.lock.
        task.listenerQueue.flush(task);
    }
}
