// Stand-in for AppCompat's ActionBarOverlayLayout (androidx.appcompat), which cannot be had here:
// the decor layout whose action bar slides with an animator; it keeps that animator and whether
// it runs for a fling, which the animator's listener clears.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    public boolean mAnimatingForFling;

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
