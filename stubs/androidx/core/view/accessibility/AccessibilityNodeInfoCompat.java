// Stand-in for AndroidX AccessibilityNodeInfoCompat (androidx.core), which cannot be had here: a
// wrapper of the framework's AccessibilityNodeInfo.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * ACTION_CLICK is the only action constant in this stub, while the library's class defines one for
 * each standard node action.
 */
public class AccessibilityNodeInfoCompat {
    /** A node action, wrapping the framework's. */
    public static class AccessibilityActionCompat {
        public static final AccessibilityActionCompat ACTION_CLICK =
                new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);

        final AccessibilityNodeInfo.AccessibilityAction mAction;

        AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction action) {
            mAction = action;
        }
    }

    private final AccessibilityNodeInfo mInfo;

    private AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        mInfo = info;
    }

    public static AccessibilityNodeInfoCompat wrap(AccessibilityNodeInfo info) {
        return new AccessibilityNodeInfoCompat(info);
    }

    public AccessibilityNodeInfo unwrap() {
        return mInfo;
    }

    public void addAction(AccessibilityActionCompat action) {
        mInfo.addAction(action.mAction);
    }
}
