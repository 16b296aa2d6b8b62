package com.example.edcationcloud;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application. instance is set first in onCreate, so every component the host starts later
 * reads the same object.
 */
public final class App extends Application {
    public static App instance;
    // Set by the start-up chain once every step has run.
    public static boolean initialized;

    // Runs start-up work off the main thread, one task at a time.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public final void execute(Runnable task) {
        executor.execute(task);
    }
}
