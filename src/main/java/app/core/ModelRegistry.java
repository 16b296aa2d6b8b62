package app.core;

/** The registry a value holder's controller is given (DataHolder). No member is read. */
public final class ModelRegistry {
}
