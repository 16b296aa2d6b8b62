package app.core;

import android.app.Activity;

/** The fragment state a posted task checks before it acts (DispatchRunnable kind 0). */
public interface FragmentBase {
    /**
     * Checked together with isRemoving before a posted task touches the fragment.
     */
    boolean isAdded();

    boolean isRemoving();

    Activity getActivity();
}
