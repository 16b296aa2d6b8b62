// Stand-in for AndroidX ExploreByTouchHelper (androidx.customview), which cannot be had here. An
// accessibility delegate for a view that draws several parts itself: accessibility services see
// each part the subclass lists as a virtual child node, described by the subclass.
package androidx.customview.widget;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ExploreByTouchHelper extends View.AccessibilityDelegate {
    public static final int HOST_ID = View.NO_ID;

    private final View mHost;

    public ExploreByTouchHelper(View host) {
        if (host == null) {
            throw new IllegalArgumentException("View may not be null");
        }
        mHost = host;
    }

    /** Adds the ids of the virtual views that are visible now. */
    public abstract void getVisibleVirtualViews(List<Integer> virtualViewIds);

    /** Describes one virtual view in the node. */
    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                if (virtualViewId == HOST_ID) {
                    AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(mHost);
                    mHost.onInitializeAccessibilityNodeInfo(info);
                    ArrayList<Integer> virtualViewIds = new ArrayList<>();
                    getVisibleVirtualViews(virtualViewIds);
                    for (Integer id : virtualViewIds) {
                        info.addChild(mHost, id);
                    }
                    return info;
                }
                AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(mHost, virtualViewId);
                info.setEnabled(true);
                info.setPackageName(mHost.getContext().getPackageName());
                info.setParent(mHost);
                // Nothing checks the node afterwards; AndroidX throws when the subclass set no
                // bounds, or neither text nor content description.
                onPopulateNodeForVirtualView(virtualViewId, AccessibilityNodeInfoCompat.wrap(info));
                return info;
            }
        };
    }
}
