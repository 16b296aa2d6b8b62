package app.core;

/** Told when the work it belongs to is cancelled. */
public interface Releasable {
    /**
     * Called when the owning work is cancelled. Release whatever was held for it.
     */
    void onCancel();
}
