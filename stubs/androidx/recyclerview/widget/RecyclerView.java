// Stand-in for AndroidX RecyclerView (androidx.recyclerview), which cannot be had here. The app
// names only its nested ViewHolder and ItemAnimator (through its copy of DefaultItemAnimator), so
// only those are here; the list view itself is not.
package androidx.recyclerview.widget;

import android.view.View;

import java.util.ArrayList;

import app.core.ItemBoundsSnapshot;

public final class RecyclerView {
    private RecyclerView() {
    }

    /** One item view and its state in the list. */
    public abstract static class ViewHolder {
        static final int FLAG_IGNORE = 1 << 7;

        public final View itemView;
        int mFlags;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final boolean shouldIgnore() {
            return (mFlags & FLAG_IGNORE) != 0;
        }
    }

    /**
     * Animates item changes. The item bounds before and after a change are the app's
     * ItemBoundsSnapshot (the library's ItemHolderInfo).
     */
    public abstract static class ItemAnimator {
        /** Told when no animation is running or pending any more. */
        public interface ItemAnimatorFinishedListener {
            void onAnimationsFinished();
        }

        public final ArrayList<ItemAnimatorFinishedListener> mFinishedListeners = new ArrayList<>();

        public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder,
                ItemBoundsSnapshot preInfo, ItemBoundsSnapshot postInfo);

        public abstract void endAnimation(ViewHolder item);

        public abstract void endAnimations();

        public abstract boolean isRunning();

        /** Called by the animator when it has finished animating the holder. */
        public final void dispatchAnimationFinished(ViewHolder viewHolder) {
            // Only this hook runs; AndroidX also tells the owning RecyclerView, which may then
            // recycle the holder.
            onAnimationFinished(viewHolder);
        }

        public void onAnimationFinished(ViewHolder viewHolder) {
        }
    }
}
