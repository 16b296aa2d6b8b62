package app.core;

/** Drives one value holder with the registry it was given (DataHolder). */
public final class ValueController {
    public final ValueHolderBase holder;
    public final ModelRegistry registry;

    /**
     * Both are final, set at construction and never replaced.
     */
    public ValueController(ValueHolderBase holder, ModelRegistry registry) {
        this.holder = holder;
        this.registry = registry;
    }
}
