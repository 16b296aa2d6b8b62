package app.core;

/** Holds the app's one download manager; AppInitTask opens its store at start-up. */
public final class AppConfigHolder {
    /**
     * Made at class load, but downloads must wait until AppInitTask has run init.
     */
    public static final TaskNotifier notifier = new TaskNotifier();

    private AppConfigHolder() {
    }
}
