package app.core;

/**
 * The limited-time controller as the push handler reaches it for its limit (push type 8); the
 * same one ServiceCheckHolder holds.
 */
public final class TimerHolder {
    public static TimeLimitController getTimer() {
        // Both getters give this one controller; no second instance is made here.
        return ServiceCheckHolder.getController();
    }

    /** The same controller, as BrowserDisableController reaches it to refresh the limit. */
    public static TimeLimitController getInstance() {
        return getTimer();
    }
}
