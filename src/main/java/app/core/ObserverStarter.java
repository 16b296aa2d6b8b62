package app.core;

/** The companion of the screen-lock controller holder (ObserverHolder), read before it is. */
public final class ObserverStarter {
    /**
     * The only instance, created when the class loads; it holds no state.
     */
    public static final ObserverStarter instance = new ObserverStarter();

    private ObserverStarter() {
    }
}
