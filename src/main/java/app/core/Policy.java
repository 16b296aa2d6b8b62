package app.core;

/** A policy value of unknown use; Defaults hands out its shared default. No member is read. */
public final class Policy {
    /**
     * One shared instance with no state, so every holder of the default sees the same value.
     */
    public static final Policy DEFAULT = new Policy();
}
