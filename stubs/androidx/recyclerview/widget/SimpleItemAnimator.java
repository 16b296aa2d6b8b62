// Stand-in for AndroidX SimpleItemAnimator (androidx.recyclerview), which cannot be had here: the
// base of item animators that animate by item bounds.
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
}
