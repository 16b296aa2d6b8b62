package app.core;

import android.animation.Animator;
import android.widget.Checkable;

/**
 * A check change waiting for an animation: when the running animation ends (OverlayAnimatorListener
 * mode 1) the view takes the checked state and the next animator starts.
 */
public final class CheckAnimState {
    public Checkable checkView;
    /**
     * Applied to checkView only when the running animation ends.
     */
    public boolean checked;
    public Animator animator;
}
