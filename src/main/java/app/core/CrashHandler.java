package app.core;

import android.os.Looper;

/**
 * The default handler for uncaught exceptions, installed at start-up: each exception goes to the
 * crash callback and the process lives on. When the main thread threw, it runs its looper again.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The crash callback is called before the looper is run again.
        ScreenUtils.crashCallback.uncaughtException(thread, e);
        if (thread == Looper.getMainLooper().getThread()) {
            // Otherwise the main thread would end with the throw. Other threads end here and are
            // not restarted.
            new MainLoopRunnable().run();
        }
    }
}
