/*
 * Animator listener shared by three targets, chosen by mode. Mode 0 clears an
 * ActionBarOverlayLayout's running top animator and fling flag. Mode 1 applies a saved checked
 * state and then starts a follow-on animator. Any other mode clears the current animator of a
 * HideBottomViewOnScrollBehavior.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
   public final int mode;
   public final Object target;

   public OverlayAnimatorListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * Only mode 0 acts on cancel, with the same reset as on end, so a cancelled animation does not
    * leave the layout marked as animating; other modes keep the empty default.
    */
   @Override
   public void onAnimationCancel(Animator animator) {
      if(this.mode != 0) {
         super.onAnimationCancel(animator);
      } else {
         ActionBarOverlayLayout layout = (ActionBarOverlayLayout)this.target;
         layout.mCurrentActionBarTopAnimator = null;
         layout.mAnimatingForFling = false;
      }

   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      case 0:
         ActionBarOverlayLayout layout = (ActionBarOverlayLayout)this.target;
         layout.mCurrentActionBarTopAnimator = null;
         layout.mAnimatingForFling = false;
         break;
      // The checked state is applied before the next animator starts.
      case 1:
         CheckAnimState state = (CheckAnimState)this.target;
         state.checkView.setChecked(state.checked);
         state.animator.start();
         break;
      default:
         ((HideBottomViewOnScrollBehavior)this.target).currentAnimator = null;
      }

   }
}
