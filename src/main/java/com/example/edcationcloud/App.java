package com.example.edcationcloud;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.os.Build;

import app.core.AppListener;
import app.core.LambdaReference;
import app.core.ObserverHolder;
import app.core.PrefsUtils;
import app.core.PushInitTask;
import app.core.UsageMonitor;

import com.example.edcationcloud.server.HatAccessibilityService;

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

    // Told when the system closes its dialogs (home key, recent apps); none is set by default.
    public AppListener appListener;

    // Runs start-up work off the main thread, one task at a time.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, since the start-up chain and later components read
        // App.instance. The preferences context below must likewise be set before the chain, which
        // may read preferences.
        instance = this;
        // Preferences are opened with this application, the one the host created.
        PrefsUtils.context = this;
        // The start-up chain: log trees, crash guard, components, system-dialog receiver.
        new LambdaReference(0, this, App.class, "init", "init()V", 0).invoke();
    }

    // Sets the app's components up; runs at start-up and again after an MDM reset: the push
    // channel registers and starts following its connection (PushInitTask kind 1), the
    // focus-app check starts, and the stored screen locks are checked again.
    public final void initComponents() {
        // Order: the push channel first, then the focus check, then the stored screen locks.
        // Running this again does not double the check, because start drops the waiting one.
        new PushInitTask(this, 1).invoke();
        UsageMonitor.start();
        ObserverHolder.getLockController().checkScreenLock();
    }

    public final void execute(Runnable task) {
        // One thread, so tasks run one after another in the order given.
        executor.execute(task);
    }

    /**
     * Locks the device screen with the accessibility service's global lock action (API 28 on);
     * without the service running nothing can lock it.
     */
    public final void lockScreen() {
        HatAccessibilityService service = HatAccessibilityService.instance;
        // GLOBAL_ACTION_LOCK_SCREEN exists only from API 28, hence the version check. Below that
        // level, or with no service running, nothing happens.
        if (service != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
        }
    }
}
