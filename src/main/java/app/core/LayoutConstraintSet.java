/*
 * Inflates a layout and snapshots each direct child's size, margins, visibility, alpha and
 * transform into a ConstraintSet kept under the child's id. load is the only entry point and
 * rebuilds the map on every call, so readers of constraints see only the latest layout loaded.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * The constraints of a whole layout, one ConstraintSet per child id (ConstraintLayout's
 * ConstraintSet.clone(Context, int)): the layout is inflated and each child's size, margins,
 * visibility and transform are read. The stand-in ConstraintLayout keeps no constraints, so the
 * layout-params constraints themselves are not read.
 */
public final class LayoutConstraintSet {
    /**
     * A child with no id sits under View.NO_ID (-1), and children that share an id overwrite each
     * other, so the last one read wins.
     */
    public final HashMap<Integer, ConstraintSet> constraints = new HashMap<>();

    public void load(Context context, int layoutId) {
        // With no parent given, the root gets no layout params of its own, but its children get
        // theirs from the root group, which is what the loop reads.
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        // Cleared before the type check, so a layout whose root is not a group leaves the map
        // empty rather than holding the previous load.
        constraints.clear();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        // Only direct children are read; views nested deeper get no entry.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ConstraintSet set = new ConstraintSet();
            set.id = child.getId();
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A child without params keeps the ConstraintSet's default width and height.
            if (params != null) {
                set.layout.width = params.width;
                set.layout.height = params.height;
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                set.layout.leftMargin = margins.leftMargin;
                set.layout.topMargin = margins.topMargin;
                set.layout.rightMargin = margins.rightMargin;
                set.layout.bottomMargin = margins.bottomMargin;
                // Start and end margins are stored apart from left and right, as the params keep
                // them separately.
                set.layout.startMargin = margins.getMarginStart();
                set.layout.endMargin = margins.getMarginEnd();
            }
            set.propertySet.visibility = child.getVisibility();
            set.propertySet.alpha = child.getAlpha();
            set.transform.rotation = child.getRotation();
            set.transform.rotationX = child.getRotationX();
            set.transform.rotationY = child.getRotationY();
            set.transform.scaleX = child.getScaleX();
            set.transform.scaleY = child.getScaleY();
            set.transform.translationX = child.getTranslationX();
            set.transform.translationY = child.getTranslationY();
            set.transform.translationZ = child.getTranslationZ();
            set.transform.elevation = child.getElevation();
            constraints.put(set.id, set);
        }
    }
}
