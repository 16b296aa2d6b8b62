package app.core;

/** Told once when a fragment-hosted permission request has finished (DispatchRunnable kind 0). */
public interface PermissionCallback {
    /**
     * Runs once the request has finished. It takes no result, so the receiver checks the
     * permission state itself.
     */
    void onComplete();
}
