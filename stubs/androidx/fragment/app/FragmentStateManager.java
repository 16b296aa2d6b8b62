// Stand-in for AndroidX FragmentStateManager (androidx.fragment:fragment), which cannot be had
// here: the state holder a fragment store keeps per active fragment.
package androidx.fragment.app;

public class FragmentStateManager {
    private final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        this.mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
