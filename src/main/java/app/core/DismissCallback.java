package app.core;

import android.view.View;

/** Dismisses a view on request (a swipe-dismiss behaviour's accessibility action); true if it did. */
public interface DismissCallback {
    boolean dismissView(View view);

    /**
     * Removes a host whose work is done (a permission request fragment, DispatchRunnable kind 0);
     * only such hosts implement it.
     */
    default void onDismiss() {
        // A host that does not override this fails loudly instead of staying in place.
        throw new UnsupportedOperationException();
    }
}
