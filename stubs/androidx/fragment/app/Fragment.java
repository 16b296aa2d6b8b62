// Stand-in for AndroidX Fragment (androidx.fragment:fragment), which cannot be had here. It is the
// framework's android.app.Fragment, so the Activity's FragmentManager runs the lifecycle; only the
// AndroidX members that the app calls are added.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    // The fields a fragment store (app.core.ResourceHolder) keys and marks fragments by; the
    // framework's manager keeps its own, so only such a store reads them.
    public String mWho = java.util.UUID.randomUUID().toString();
    public boolean mAdded;
    public boolean mRetainInstance;
    public boolean mRetainInstanceChangedWhileDetached;
    public FragmentManager mChildFragmentManager;

    public Fragment() {
    }

    /** The manager this fragment is added to; throws when it is in none. */
    public final FragmentManager getParentFragmentManager() {
        android.app.FragmentManager manager = getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        // A new wrapper on every call; AndroidX returns the same manager object each time.
        return new FragmentManager(manager);
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
