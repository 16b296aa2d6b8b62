// Stand-in for AndroidX FragmentManager (androidx.fragment:fragment), which cannot be had here. It
// wraps the framework's android.app.FragmentManager, which keeps the fragments and runs the
// transactions; only the AndroidX members that the app calls are here.
package androidx.fragment.app;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final String TAG = "FragmentManager";

    final android.app.FragmentManager mManager;

    /** A fragment store of its own (AndroidX keeps one per manager); the framework's manager does the work here. */
    public app.core.ResourceHolder mFragmentStore;

    public FragmentManager(android.app.FragmentManager manager) {
        this.mManager = manager;
    }

    public static boolean isLoggingEnabled(int level) {
        // Only Log is asked; AndroidX also logs once enableDebugLogging turned debug on.
        return Log.isLoggable(TAG, level);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public boolean isDestroyed() {
        return mManager.isDestroyed();
    }

    /** The added fragments, in the order they were added. */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : mManager.getFragments()) {
            if (fragment instanceof Fragment) {
                fragments.add((Fragment) fragment);
            }
        }
        return fragments;
    }
}
