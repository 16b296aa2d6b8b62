/*
 * Wraps each task so that its new thread first drops to background priority and then runs it;
 * every thread gets the name image-active-resources.
 */
package app.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes background threads of the image loader at background priority.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int kind;

    public PriorityThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread itself, because this call changes the priority of the
                // calling thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        }, "image-active-resources");
    }
}
