/*
 * Layout parameters for a child of a CoordinatorLayout that add a Behavior, gravity, an anchor, a
 * keyline and inset edges to the usual margins. Of the constructors, only the one taking a Context
 * and AttributeSet reads these extras from XML and builds a Behavior. The others copy size and
 * margin data from their argument and reset every extra to its default. isBlocked reads back the
 * touch or nested flag stored on the object.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorParams extends ViewGroup.MarginLayoutParams {
    public Behavior behavior;
    /**
     * True when the XML has a behavior attribute at all, even an empty one that leaves behavior
     * null.
     */
    public boolean behaviorResolved;
    public int gravity;
    public int anchorGravity;
    public int anchorId;
    public View anchorView;
    public int keyline;
    public View dependencyView;
    public boolean didBlockTouch;
    public boolean didBlockNested;
    public int insetEdge;
    public int insetOffsetEdge;
    public int offsetX;
    public int offsetY;
    public final Rect tempRect;

    public CoordinatorParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        // keyline and anchorId default to -1, and the gravities and inset edges default to 0.
        // These are the same fallbacks the XML constructor passes when an attribute is absent.
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffsetEdge = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorParams(final Context context, final AttributeSet set) {
        super(context, set);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffsetEdge = 0;
        this.tempRect = new Rect();
        // Attribute indexes in AttrIds2.styleableSet are 0 gravity, 1 anchor id, 2 anchor gravity,
        // 3 behavior class name, 4 inset offset edge, 5 inset edge and 6 keyline.
        final TypedArray attributes = context.obtainStyledAttributes(set, AttrIds2.styleableSet);
        this.gravity = attributes.getInteger(0, 0);
        this.anchorId = attributes.getResourceId(1, -1);
        this.anchorGravity = attributes.getInteger(2, 0);
        this.keyline = attributes.getInteger(6, -1);
        this.insetEdge = attributes.getInt(5, 0);
        this.insetOffsetEdge = attributes.getInt(4, 0);
        final boolean hasValue = attributes.hasValue(3);
        this.behaviorResolved = hasValue;
        if (hasValue) {
            String name = attributes.getString(3);
            Behavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Relative names resolve against the app package, bare names against the widget package
                if (name.startsWith(".")) {
                    // With package app.example, the name .SwipeBehavior becomes
                    // app.example.SwipeBehavior. 46 is the character code of '.', so a name with
                    // no dot gets the widget package and a dot in front of it, and a dotted name
                    // is used as given.
                    name = context.getPackageName() + name;
                } else if (name.indexOf(46) < 0) {
                    String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // Behavior constructors are cached per thread
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // The class is looked up through the context's class loader without being
                        // initialized at lookup. It must have a constructor taking
                        // CoordinatorLayout.CONSTRUCTOR_PARAMS, which is then called with the same
                        // context and attribute set.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (Behavior) constructor.newInstance(context, set);
                } catch (Exception e) {
                    throw new RuntimeException(TextFormat.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            this.behavior = parsed;
        }
        attributes.recycle();
        // onAttachedToLayoutParams runs after every field above has been set.
        final Behavior behavior = this.behavior;
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorParams(final CoordinatorParams coordinatorParams) {
        // The source is passed on as MarginLayoutParams, so only its size and margins are copied.
        // Its behavior, anchor, gravity and other extras are not carried over.
        super(coordinatorParams);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffsetEdge = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffsetEdge = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffsetEdge = 0;
        this.tempRect = new Rect();
    }

    /**
     * Type 0 returns the touch flag, type 1 returns the nested flag, and any other type returns
     * false.
     */
    public final boolean isBlocked(final int type) {
        if (type != 0) {
            if (type != 1) {
                return false;
            }
            return this.didBlockNested;
        } else {
            return this.didBlockTouch;
        }
    }
}
