package app.core;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

// Mode 0 hands the task to the background executor; any other mode runs it directly.
public final class ModeExecutor implements Executor {
    public final int mode;

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs the task later on the background executor; any other mode runs it at once on
        // the caller's thread.
        switch (mode) {
            case 0: {
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            }
            default:
                runnable.run();
        }
    }
}
