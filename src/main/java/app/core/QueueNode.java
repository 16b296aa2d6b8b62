package app.core;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

/**
 * One segment of an event loop's task queue, kotlinx's LockFreeTaskQueueCore under the name the
 * loop uses: addLast gives 0 when added, 1 when the segment is frozen (move on to next()), 2 when
 * the queue is closed; takeFirst gives CLOSED when the segment is frozen.
 */
public final class QueueNode {
    /**
     * A marker compared by identity. A takeFirst result equal to it means move on to next(), not
     * run a task.
     */
    public static final Object CLOSED = LockFreeTaskQueueCore.REMOVE_FROZEN;

    private final LockFreeTaskQueueCore core;

    public QueueNode(int capacity, boolean singleConsumer) {
        this(new LockFreeTaskQueueCore(capacity, singleConsumer));
    }

    private QueueNode(LockFreeTaskQueueCore core) {
        this.core = core;
    }

    public int addLast(Runnable task) {
        return core.addLast(task);
    }

    public Object takeFirst() {
        // Returns null when the segment holds no task.
        return core.removeFirstOrNull();
    }

    /**
     * Each call wraps the successor segment in a new QueueNode object.
     */
    public QueueNode next() {
        return new QueueNode(core.next());
    }

    public boolean isEmpty() {
        return core.isEmpty();
    }

    public boolean close() {
        return core.close();
    }
}
