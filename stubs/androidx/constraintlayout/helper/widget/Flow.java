// Stand-in for AndroidX ConstraintLayout's Flow helper (androidx.constraintlayout), which cannot be
// had here. Like the real helper it is an empty view inside a ConstraintLayout that keeps the ids
// of the views it arranges; the stand-in ConstraintLayout lays its children out in child order, so
// a referenced view is moved to just before the Flow, where the real Flow would place it.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Flow extends View {
    private final ArrayList<Integer> mReferences = new ArrayList<>();

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The helper itself takes no room: the views it references are laid out in its place.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** References a view of the same ConstraintLayout; it needs an id and a parent. */
    public void addView(View view) {
        if (view == this) {
            return;
        }
        if (view.getId() == View.NO_ID) {
            Log.e("ConstraintHelper", "Views added to a ConstraintHelper need to have an id");
            return;
        }
        if (view.getParent() == null) {
            Log.e("ConstraintHelper", "Views added to a ConstraintHelper need to have a parent");
            return;
        }
        if (!mReferences.contains(view.getId())) {
            mReferences.add(view.getId());
        }
        ViewGroup parent = (ViewGroup) getParent();
        // Unlike the real Flow, which leaves the parent's children where they are, this moves the
        // view just before the helper.
        if (parent != null && view.getParent() == parent) {
            parent.removeView(view);
            parent.addView(view, parent.indexOfChild(this));
        }
        requestLayout();
    }

    /** Drops the reference; returns the index it had, or -1. */
    public int removeView(View view) {
        int index = mReferences.indexOf(view.getId());
        if (index != -1) {
            mReferences.remove(index);
            requestLayout();
        }
        return index;
    }

    public int[] getReferencedIds() {
        int[] ids = new int[mReferences.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = mReferences.get(i);
        }
        return ids;
    }
}
