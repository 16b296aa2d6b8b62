package app.core;

/**
 * A permission request fragment (DialogFragmentBase): the callbacks it forwards its results and
 * lifecycle to, and its own removal.
 */
public interface DialogCallbacks {
    Callbacks callbacks();

    /** Removes the fragment from its manager. */
    void removeFromManager();

    /** What receives a request fragment's results. */
    interface Callbacks {
        /**
         * Only the request code is forwarded, not a result code or data.
         */
        void handleActivityResult(int requestCode);

        void handleDestroy();

        void handleResume();

        void handlePermissionResult(int requestCode);
    }
}
