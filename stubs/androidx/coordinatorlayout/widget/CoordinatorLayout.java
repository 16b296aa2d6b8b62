// Stand-in for AndroidX CoordinatorLayout (androidx.coordinatorlayout), which cannot be had here. A
// FrameLayout that lays its children out plainly; child behaviours are named but not driven. Its
// hierarchy changes go through the app's copy of the library's listener (HierarchyChangeForwarder),
// which hands them on to the listener set by the app.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.Map;

import app.core.HierarchyChangeForwarder;

public class CoordinatorLayout extends FrameLayout {
    /** Package of behaviour classes named without one in layout XML. */
    public static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.class.getPackage().getName();
    public static final Class<?>[] CONSTRUCTOR_PARAMS = new Class<?>[] {Context.class, AttributeSet.class};
    /** Behaviour constructors by class name, cached per thread. */
    public static final ThreadLocal<Map<String, Constructor<Behavior>>> sConstructors = new ThreadLocal<>();

    static final int EVENT_VIEW_REMOVED = 2;

    public ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(new HierarchyChangeForwarder(this));
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener) {
        mOnHierarchyChangeListener = onHierarchyChangeListener;
    }

    /** After a child was added or removed the children are laid out again. */
    public final void onChildViewsChanged(int type) {
        requestLayout();
    }

    /** How a child of the layout reacts to its siblings and to scrolling. */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /** Called when the behaviour is set on a child's layout params. */
        public void onAttachedToLayoutParams(ViewGroup.MarginLayoutParams params) {
        }
    }
}
