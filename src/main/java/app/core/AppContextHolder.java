package app.core;

/**
 * The type of the register-state store (RegisterStateHandler implements it). Companion is its
 * companion object, which callers touch before they reach the store.
 */
public interface AppContextHolder {
    /**
     * Interface fields are implicitly static and final: one Companion for all implementers.
     */
    Companion Companion = new Companion();

    final class Companion {
    }
}
