/*
 * A lock-free task queue for a coroutine dispatcher. The _queue field is null when nothing is
 * queued, holds a single Runnable, holds a QueueNode chain, or holds the CLOSED_EMPTY sentinel.
 * dispatch and enqueue add tasks with compare-and-set loops and wake the worker thread.
 * processNextEvent runs at most one task per call and reports through its return value whether
 * more work is pending. shutdown marks the loop completed, so later tasks go to the default
 * dispatcher, then closes the queue and drains what is left.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

public abstract class EventLoop extends DispatchBase implements Delay {
    public static final AtomicReferenceFieldUpdater queueUpdater = AtomicReferenceFieldUpdater.newUpdater(EventLoop.class, Object.class, "_queue");
    /**
     * Four states: null, a lone Runnable, a QueueNode, or CLOSED_EMPTY. Every transition except
     * resetAll goes through queueUpdater.
     */
    private volatile Object _queue;

    private volatile Object _delayed;

    /**
     * Set to 1 by shutdown. Any nonzero value makes enqueue forward tasks to
     * DispatcherHolder.DEFAULT instead of queuing them.
     */
    private volatile int _isCompleted = 0;

    static {
        // Resolves the "_delayed" field eagerly; the updater itself is not kept.
        AtomicReferenceFieldUpdater.newUpdater(EventLoop.class, Object.class, "_delayed");
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        enqueue(runnable);
    }

    @Override
    public final long processNextEvent() {
        // Unconfined events run before queued tasks; running one counts as progress, so the method
        // returns 0 at once.
        if (processUnconfinedEvent()) {
            return 0;
        }

        Runnable task;
        takeLoop:
        while (true) {
            Object queue = _queue;

            if (queue == null) {

                task = null;
                break;
            }

            if (queue instanceof QueueNode) {
                QueueNode queueNode = (QueueNode) queue;
                Object removed = queueNode.takeFirst();
                // CLOSED means this node can give no more items, so _queue moves on to the next
                // node and the loop reads again.
                if (removed == QueueNode.CLOSED) {

                    AtomicReferenceFieldUpdater updater = queueUpdater;
                    QueueNode next = queueNode.next();
                    // The compare-and-set is retried only while _queue still holds the node just
                    // read; if another thread changed it, the outer loop takes the new value.
                    do {
                        if (updater.compareAndSet(this, queue, next)) {
                            break;
                        }
                    } while (updater.get(this) == queue);
                } else {
                    task = (Runnable) removed;
                    break;
                }
            } else if (queue == DeviceAppUtils.CLOSED_EMPTY) {
                task = null;
                break;
            } else {
                // A lone Runnable is taken by swapping _queue back to null, so only one caller can
                // claim and run it.
                AtomicReferenceFieldUpdater updater = queueUpdater;
                do {
                    if (updater.compareAndSet(this, queue, null)) {
                        task = (Runnable) queue;
                        break takeLoop;
                    }
                } while (updater.get(this) == queue);
            }
        }

        if (task != null) {

            task.run();
            return 0;
        }

        ArrayQueue unconfined = this.unconfinedQueue;
        // head == tail means the unconfined queue is empty; anything left there means the caller
        // should poll again right away (0).
        long nextTime = (unconfined == null || unconfined.head == unconfined.tail) ? Long.MAX_VALUE : 0;
        if (nextTime == 0) {
            return 0;
        }


        // No task ran; this re-reads _queue because a producer may have added one meanwhile. A
        // lone Runnable or a non-empty node gives 0, while null or CLOSED_EMPTY gives
        // Long.MAX_VALUE, meaning nothing is pending.
        Object queue = _queue;
        if (queue != null) {
            if (!(queue instanceof QueueNode)) {
                if (queue == DeviceAppUtils.CLOSED_EMPTY) {
                    return Long.MAX_VALUE;
                }
                return 0;
            }
            if (!((QueueNode) queue).isEmpty()) {
                return 0;
            }
        }


        return Long.MAX_VALUE;
    }

    public void enqueue(Runnable task) {
        addLoop:
        while (true) {

            Object queue = _queue;

            // Checked on every pass, so a task that races with shutdown still goes to the default
            // dispatcher once the flag is visible.
            if (_isCompleted != 0) {

                // A completed loop hands the task over to the default dispatcher.
                DispatcherHolder.DEFAULT.enqueue(task);
                return;
            }

            if (queue == null) {

                AtomicReferenceFieldUpdater updater = queueUpdater;

                do {
                    if (updater.compareAndSet(this, null, task)) {
                        break addLoop;
                    }
                } while (updater.get(this) == null);
            } else if (queue instanceof QueueNode) {

                QueueNode queueNode = (QueueNode) queue;
                // A result of 0 means the task was added. A result of 1 moves _queue to the next
                // node and retries. A result of 2 hands the task to the default dispatcher.
                int result = queueNode.addLast(task);
                if (result == 0) {

                    break;
                } else if (result == 1) {

                    AtomicReferenceFieldUpdater updater = queueUpdater;
                    QueueNode next = queueNode.next();
                    do {
                        if (updater.compareAndSet(this, queue, next)) {
                            break;
                        }
                    } while (updater.get(this) == queue);
                } else if (result == 2) {

                    DispatcherHolder.DEFAULT.enqueue(task);
                    return;
                }
            } else if (queue == DeviceAppUtils.CLOSED_EMPTY) {

                DispatcherHolder.DEFAULT.enqueue(task);
                return;
            } else {

                // A second task turns the lone Runnable into a node holding both. The older task
                // is added first, so first-in-first-out order is kept.
                QueueNode newNode = new QueueNode(8, true);
                newNode.addLast((Runnable) queue);
                newNode.addLast(task);
                AtomicReferenceFieldUpdater updater = queueUpdater;
                do {
                    if (updater.compareAndSet(this, queue, newNode)) {
                        break addLoop;
                    }
                } while (updater.get(this) == queue);
            }
        }

        // A producer on another thread unparks the worker so that it sees the new task; the worker
        // itself needs no wake-up.
        Thread thread = getWorkerThread();
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    public final boolean isEmpty() {

        ArrayQueue unconfined = this.unconfinedQueue;
        // Pending unconfined events make the loop non-empty whatever _queue holds.
        if (!(unconfined == null || unconfined.head == unconfined.tail)) {
            return false;
        }


        Object queue = _queue;


        if (queue != null) {
            if (queue instanceof QueueNode) {
                return ((QueueNode) queue).isEmpty();
            }
            // A lone Runnable counts as pending work; CLOSED_EMPTY counts as empty.
            return queue == DeviceAppUtils.CLOSED_EMPTY;
        }
        return true;
    }

    public final void resetAll() {
        // Plain writes with no compare-and-set, so this is only sound when no other thread is
        // using the queue.
        _queue = null;
        _delayed = null;
    }

    @Override
    public void shutdown() {
        EventLoops.threadLocal.set(null);

        // Set before the queue is closed, so enqueue stops adding here from that point on.
        _isCompleted = 1;
        Base32Encoder closedEmpty = DeviceAppUtils.CLOSED_EMPTY;

        closeLoop:
        while (true) {

            Object queue = _queue;

            if (queue == null) {

                AtomicReferenceFieldUpdater updater = queueUpdater;
                do {
                    if (updater.compareAndSet(this, null, closedEmpty)) {
                        break closeLoop;
                    }
                } while (updater.get(this) == null);
            } else if (queue instanceof QueueNode) {

                ((QueueNode) queue).close();
                break;
            } else if (queue == closedEmpty) {

                break;
            } else {

                // A lone pending task is wrapped in a new node and installed, so the drain below
                // still runs it.
                QueueNode newNode = new QueueNode(8, true);
                newNode.addLast((Runnable) queue);
                AtomicReferenceFieldUpdater updater = queueUpdater;
                do {
                    if (updater.compareAndSet(this, queue, newNode)) {
                        break closeLoop;
                    }
                } while (updater.get(this) == queue);
            }
        }

        // Drain the remaining events.
        while (processNextEvent() <= 0) ;


        System.nanoTime();
    }
}
