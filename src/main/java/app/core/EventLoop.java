package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

public abstract class EventLoop extends DispatchBase implements Placeholder {
    public static final AtomicReferenceFieldUpdater queueUpdater = AtomicReferenceFieldUpdater.newUpdater(EventLoop.class, Object.class, "_queue");
    private volatile Object _queue;

    private volatile Object _delayed;

    private volatile int _isCompleted = 0;

    static {
        // Resolves the "_delayed" field eagerly; the updater itself is not kept.
        AtomicReferenceFieldUpdater.newUpdater(EventLoop.class, Object.class, "_delayed");
    }

    @Override
    public final void dispatch(CoroutineContext valueTransform, Runnable runnable) {
        enqueue(runnable);
    }

    @Override
    public final long processNextEvent() {
        if (processUnconfinedEvent()) {
            return 0;
        }

        DelayedHeap delayedHeap = (DelayedHeap) _delayed;

        Runnable task;
        takeLoop:
        while (true) {
            Object obj = _queue;

            if (obj == null) {

                task = null;
                break;
            }

            if (obj instanceof QueueNode) {
                QueueNode queueNode = (QueueNode) obj;
                Object removed = queueNode.takeFirst();
                if (removed == QueueNode.CLOSED) {

                    AtomicReferenceFieldUpdater qu = queueUpdater;
                    QueueNode next = queueNode.next();
                    do {
                        if (qu.compareAndSet(this, obj, next)) {
                            break;
                        }
                    } while (qu.get(this) == obj);
                } else {
                    task = (Runnable) removed;
                    break;
                }
            } else if (obj == DeviceAppUtils.CLOSED_EMPTY) {
                task = null;
                break;
            } else {
                AtomicReferenceFieldUpdater qu = queueUpdater;
                do {
                    if (qu.compareAndSet(this, obj, null)) {
                        task = (Runnable) obj;
                        break takeLoop;
                    }
                } while (qu.get(this) == obj);
            }
        }

        if (task != null) {

            task.run();
            return 0;
        }

        TimerState timerState = this.timer;
        long startTime = (timerState == null || timerState.current == timerState.limit) ? Long.MAX_VALUE : 0;
        if (startTime == 0) {
            return 0;
        }


        Object obj = _queue;
        if (obj != null) {
            if (!(obj instanceof QueueNode)) {
                if (obj == DeviceAppUtils.CLOSED_EMPTY) {
                    return Long.MAX_VALUE;
                }
                return 0;
            }
            if (!((QueueNode) obj).isEmpty()) {
                return 0;
            }
        }


        delayedHeap = (DelayedHeap) _delayed;


        return Long.MAX_VALUE;
    }

    public void enqueue(Runnable task) {
        addLoop:
        while (true) {

            Object obj = _queue;

            if (_isCompleted != 0) {

                // A completed loop hands the task over to the default dispatcher.
                DispatcherHolder.DEFAULT.enqueue(task);
                return;
            }

            if (obj == null) {

                AtomicReferenceFieldUpdater qu = queueUpdater;

                do {
                    if (qu.compareAndSet(this, null, task)) {
                        break addLoop;
                    }
                } while (qu.get(this) == null);
            } else if (obj instanceof QueueNode) {

                QueueNode queueNode = (QueueNode) obj;
                int result = queueNode.addLast(task);
                if (result == 0) {

                    break;
                } else if (result == 1) {

                    AtomicReferenceFieldUpdater qu = queueUpdater;
                    QueueNode next = queueNode.next();
                    do {
                        if (qu.compareAndSet(this, obj, next)) {
                            break;
                        }
                    } while (qu.get(this) == obj);
                } else if (result == 2) {

                    DispatcherHolder.DEFAULT.enqueue(task);
                    return;
                }
            } else if (obj == DeviceAppUtils.CLOSED_EMPTY) {

                DispatcherHolder.DEFAULT.enqueue(task);
                return;
            } else {

                QueueNode newNode = new QueueNode(8, true);
                newNode.addLast((Runnable) obj);
                newNode.addLast(task);
                AtomicReferenceFieldUpdater qu = queueUpdater;
                do {
                    if (qu.compareAndSet(this, obj, newNode)) {
                        break addLoop;
                    }
                } while (qu.get(this) == obj);
            }
        }

        Thread thread = getWorkerThread();
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    public final boolean isEmpty() {

        TimerState timerState = this.timer;
        if (!(timerState == null || timerState.current == timerState.limit)) {
            return false;
        }


        DelayedHeap delayedHeap = (DelayedHeap) _delayed;


        Object obj = _queue;


        if (obj != null) {
            if (obj instanceof QueueNode) {
                return ((QueueNode) obj).isEmpty();
            }
            return obj == DeviceAppUtils.CLOSED_EMPTY;
        }
        return true;
    }

    public final void resetAll() {
        _queue = null;
        _delayed = null;
    }

    @Override
    public void shutdown() {
        EventLoops.threadLocal.set(null);

        _isCompleted = 1;
        Base32Encoder CLOSED_EMPTY = DeviceAppUtils.CLOSED_EMPTY;

        closeLoop:
        while (true) {

            Object obj = _queue;

            if (obj == null) {

                AtomicReferenceFieldUpdater qu = queueUpdater;
                do {
                    if (qu.compareAndSet(this, null, CLOSED_EMPTY)) {
                        break closeLoop;
                    }
                } while (qu.get(this) == null);
            } else if (obj instanceof QueueNode) {

                ((QueueNode) obj).close();
                break;
            } else if (obj == CLOSED_EMPTY) {

                break;
            } else {

                QueueNode newNode = new QueueNode(8, true);
                newNode.addLast((Runnable) obj);
                AtomicReferenceFieldUpdater qu = queueUpdater;
                do {
                    if (qu.compareAndSet(this, obj, newNode)) {
                        break closeLoop;
                    }
                } while (qu.get(this) == obj);
            }
        }

        // Drain the remaining events.
        while (processNextEvent() <= 0) ;


        System.nanoTime();


        DelayedHeap delayedHeap = (DelayedHeap) _delayed;
    }
}
