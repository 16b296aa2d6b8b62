package app.core;

/**
 * The limited-time rules as stored now, for showing them: a fresh read of what the running
 * controller (ServiceCheckHolder's) and the parent app list have saved.
 */
public final class LimitAppDataHolder {
    private LimitAppDataHolder() {
    }

    public static TimeLimitController getInstance() {
        // Each call makes a new controller, so callers never share one instance.
        return new TimeLimitController();
    }
}
