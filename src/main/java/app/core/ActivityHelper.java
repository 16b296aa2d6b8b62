package app.core;

import android.app.Activity;

/** Activity helpers for posted tasks (DispatchRunnable kind 2). */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Finishes the activity unless it is already finishing. */
    public static void finishActivity(Activity activity) {
        // Null or finishing activities are skipped, so repeated posts do nothing more.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
