package app.core;

import io.reactivex.schedulers.Schedulers;

public abstract class Scheduler {
    public static final io.reactivex.Scheduler ioScheduler;
    public static final io.reactivex.Scheduler mainScheduler;

    static {
        Schedulers.single();
        ioScheduler = Schedulers.computation();
        mainScheduler = Schedulers.io();
        Schedulers.trampoline();
        Schedulers.newThread();
    }
}
