// Stand-in for AndroidX FragmentTransaction (androidx.fragment:fragment), which cannot be had here.
// Each operation is handed to the framework's android.app.FragmentTransaction, which adds, shows,
// hides and removes the fragments and their views in the container when committed.
package androidx.fragment.app;

import android.os.Bundle;

public class FragmentTransaction {
    final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.mTransaction = transaction;
    }

    /** Adds a fragment without a view container (a dialog or headless fragment). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        mTransaction.add(fragment, tag);
        return this;
    }

    /** Creates the fragment from its class (public no-argument constructor) and adds it. */
    public final FragmentTransaction add(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
        Fragment fragment;
        try {
            // Built by reflection; AndroidX builds it through the manager's FragmentFactory, so a
            // custom factory is never used here.
            fragment = fragmentClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + fragmentClass.getName()
                    + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        mTransaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mTransaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mTransaction.remove(fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
