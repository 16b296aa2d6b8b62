package app.core;

public abstract class Scheduler {
    public static final TaskScheduler ioScheduler;
    public static final TaskScheduler mainScheduler;

    static {
        CursorUtil.createScheduler(new SchedulerFactory(3));
        ioScheduler = CursorUtil.createScheduler(new SchedulerFactory(0));
        mainScheduler = CursorUtil.createScheduler(new SchedulerFactory(1));
        int flag = ConfigHolder.flag;
        CursorUtil.createScheduler(new SchedulerFactory(2));
    }
}
