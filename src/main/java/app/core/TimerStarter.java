package app.core;

/** The companion of the limited-time controller holder (TimerHolder), read before it is. */
public final class TimerStarter {
    public static final TimerStarter instance = new TimerStarter();

    /**
     * Private, so instance is the only one ever made.
     */
    private TimerStarter() {
    }
}
