package app.core;

import java.util.concurrent.ThreadFactory;

/** Makes the threads of a pool, all under one name. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread gets the same name, so thread names do not tell pool threads apart.
        return new Thread(runnable, name);
    }
}
