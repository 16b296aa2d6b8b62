package app.core;

import android.os.Looper;

/**
 * Runs the main looper on the main thread after a crash there: each exception a message throws
 * goes to the crash callback and the loop goes on. Entered from CrashHandler only, since a loop
 * started inside a posted message would never hand control back to a host that drives the main
 * looper itself.
 */
public final class MainLoopRunnable implements Runnable {
    @Override
    public void run() {
        while (true) {
            try {
                // A normal return means the looper has quit, so the loop ends instead of starting
                // again.
                Looper.loop();
                return;
            } catch (Throwable e) {
                // After the report the loop starts again, so the main thread goes on handling
                // messages.
                ScreenUtils.crashCallback.uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
