package app.core;

/** The event loop of each thread (kotlinx's ThreadLocalEventLoop), made on first use. */
public final class EventLoops {
    private EventLoops() {
    }

    public static final ThreadLocal<EventLoop> threadLocal = new ThreadLocal<>();

    public static EventLoop current() {
        EventLoop loop = threadLocal.get();
        if (loop == null) {
            // One loop per thread, bound to the thread that first asks for it.
            loop = new BlockingEventLoop(Thread.currentThread());
            threadLocal.set(loop);
        }
        return loop;
    }
}
