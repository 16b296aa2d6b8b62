package app.core;

import android.util.Log;

import com.example.edcationcloud.App;

/**
 * A task on the application; kind 24, the one the start-up builds, is the crash callback: it logs
 * the exception that the crash guard caught, with its thread.
 */
public final class AppTask implements Thread.UncaughtExceptionHandler {
    public final App app;
    public final int kind;

    public AppTask(App app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The thread name tells main-thread crashes from background ones; with no tree planted
        // nothing is recorded.
        AppLog.error("crash in thread " + thread.getName() + ": " + Log.getStackTraceString(e));
    }
}
