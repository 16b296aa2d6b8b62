package app.core;

/**
 * A permission request fragment (DialogFragmentBase): the callbacks it forwards its results and
 * lifecycle to, and its own removal.
 */
public interface DialogCallbacks {
    Callbacks callbacks();

    /** Removes the fragment from its manager. */
    void showDialogFragment();

    /** What receives a request fragment's results. */
    interface Callbacks {
        void handleResult(int requestCode);

        void handleResume();

        void handlePause();

        void handlePermissionResult(int requestCode);
    }
}
