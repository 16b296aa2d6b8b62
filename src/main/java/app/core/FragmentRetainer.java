package app.core;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/** The fragments kept across configuration changes, by their key (AndroidX's fragment view model). */
public final class FragmentRetainer {
    public final HashMap<String, Fragment> retained = new HashMap<>();

    public void addRetained(Fragment fragment) {
        // Keyed by mWho, so retaining the same fragment twice keeps one entry.
        retained.put(fragment.mWho, fragment);
    }

    public void removeRetained(Fragment fragment) {
        retained.remove(fragment.mWho);
    }
}
