// Stand-in for AndroidX LifecycleOwner (androidx.lifecycle), which cannot be had here. It marks the
// owner (FragmentActivity, Fragment) whose observers LiveData keeps together, so that
// LiveData.removeObservers(owner) drops them; no member of the real interface is called.
package androidx.lifecycle;

public interface LifecycleOwner {
}
