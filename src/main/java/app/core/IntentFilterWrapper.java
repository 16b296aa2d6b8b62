/*
 * Subclass of RefreshTask that only passes its two values to the superclass constructor.
 */
package app.core;

public final class IntentFilterWrapper extends RefreshTask {

    public IntentFilterWrapper(Object primary, Object secondary) {
        super(primary, secondary);
    }
}
