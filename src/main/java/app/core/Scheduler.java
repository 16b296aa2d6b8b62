/*
 * Exposes RxJava's computation and io schedulers as static constants, filled when the class first
 * loads. The results of single(), trampoline() and newThread() are discarded.
 */
package app.core;

import io.reactivex.schedulers.Schedulers;

public abstract class Scheduler {
    public static final io.reactivex.Scheduler computationScheduler;
    public static final io.reactivex.Scheduler ioScheduler;

    static {
        Schedulers.single();
        computationScheduler = Schedulers.computation();
        ioScheduler = Schedulers.io();
        Schedulers.trampoline();
        Schedulers.newThread();
    }
}
