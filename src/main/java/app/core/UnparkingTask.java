/*
 * Coroutine that keeps a thread and an EventLoop. When the coroutine completes on another thread,
 * it unparks that stored thread through LockSupport.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.AbstractCoroutine;

public final class UnparkingTask extends AbstractCoroutine {
    public final Thread thread;
    public final EventLoop completion;

    public UnparkingTask(CoroutineContext context, Thread thread, EventLoop completion) {
        super(context, true, true);
        this.thread = thread;
        this.completion = completion;
    }

    // Wakes the waiting thread unless completion happens on that thread itself.
    @Override
    public final void afterCompletion(Object state) {
        if (!Intrinsics.areEqual(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}
