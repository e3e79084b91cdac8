/*
 * Holds scheduled tasks in a fixed array addressed by two ever-growing counters masked to the slot
 * range. offer adds at the producer index, poll takes from the consumer index and pollAt takes one
 * given slot. A separate counter tracks how many mode-1 tasks sit in the buffer, and every path
 * that adds or removes such a task adjusts it. Taken slots are set to null, and offer waits for a
 * slot to be null before reusing it.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// Lock-free ring buffer with 128 task slots
public final class RingTaskQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater;
    public static final AtomicIntegerFieldUpdater producerIndexUpdater;
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater;
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater;
    public final AtomicReferenceArray<ScheduledTask> buffer;
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    static {
        lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(RingTaskQueue.class, Object.class, "lastScheduledTask");
        producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(RingTaskQueue.class, "producerIndex");
        consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(RingTaskQueue.class, "consumerIndex");
        blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(RingTaskQueue.class, "blockingTasksInBuffer");
    }

    public RingTaskQueue() {
        this.buffer = new AtomicReferenceArray<ScheduledTask>(128);
    }

    public final ScheduledTask offer(ScheduledTask task) {
        // The buffer is full: hand the task back to the caller
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.taskMode == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // Only one thread may call offer at a time, because the index is read and advanced without
        // compare-and-set. Example: index 130 maps to slot 2.
        int index = producerIndexUpdater.get(this) & 127;
        // Wait until a consumer has released the slot
        for (; this.buffer.get(index) != null; Thread.yield()) {
        }
        // The task is stored before producerIndex advances, so a consumer that sees the new index
        // finds the slot filled.
        this.buffer.lazySet(index, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final ScheduledTask poll() {
        while (true) {
            final AtomicIntegerFieldUpdater consumerIndexUpdater = RingTaskQueue.consumerIndexUpdater;
            final int value = consumerIndexUpdater.get(this);
            if (value - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            final int index = value & 0x7F;
            // The compare-and-set claims this index for the current thread. A thread that loses
            // the race rereads the counter and retries.
            if (!consumerIndexUpdater.compareAndSet(this, value, value + 1)) {
                continue;
            }
            final ScheduledTask scheduledTask = this.buffer.getAndSet(index, null);
            // A null slot means pollAt already took that task, so the loop moves on to the next
            // index.
            if (scheduledTask == null) {
                continue;
            }
            if (scheduledTask.taskContext.taskMode == 1) {
                blockingTasksInBufferUpdater.decrementAndGet(this);
            }
            return scheduledTask;
        }
    }

    /**
     * Takes the task at a given position only if its mode matches the blocking flag, without
     * moving consumerIndex. poll later skips the emptied slot.
     */
    public final ScheduledTask pollAt(final int position, final boolean blocking) {
        final int index = position & 0x7F;
        final ScheduledTask task = this.buffer.get(index);
        if (task != null && task.taskContext.taskMode == 1 == blocking) {
            // Retries the compare-and-set only while the slot still holds the same task. Once
            // another thread takes or replaces it, null is returned.
            do {
                if (this.buffer.compareAndSet(index, task, null)) {
                    if (blocking) {
                        RingTaskQueue.blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return task;
                }
            } while (this.buffer.get(index) == task);
        }
        return null;
    }
}
