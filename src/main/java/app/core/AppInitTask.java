package app.core;

import com.example.edcationcloud.App;

/**
 * Start-up work that App.execute runs off the main thread. Kind 1, the one the start-up builds,
 * opens the download engine's store (TaskNotifier.init, which must run before any download).
 */
public final class AppInitTask implements Runnable {
    public final App app;
    public final int kind;

    public AppInitTask(App app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The application object serves as the context here, so the store is not tied to any
        // activity's lifetime.
        AppConfigHolder.notifier.init(app);
    }
}
