package app.core;

/**
 * Base of a task built from two values (IntentFilterWrapper): keeps both as given.
 */
public abstract class RefreshTask {
    public final Object primary;
    public final Object secondary;

    /**
     * Either value may be null. Nothing here checks.
     */
    public RefreshTask(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
