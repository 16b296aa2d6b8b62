package app.core;

/** The event loop of a thread that blocks on it (kotlinx's BlockingEventLoop). */
public final class BlockingEventLoop extends EventLoop {
    private final Thread thread;

    public BlockingEventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getWorkerThread() {
        // The thread given at construction; it never changes.
        return thread;
    }
}
