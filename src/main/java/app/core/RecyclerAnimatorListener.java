/*
 * Finishes one side of a RecyclerView change animation: kind 0 handles the old holder and any
 * other kind the new one. On end it detaches itself from the view animator and restores the view's
 * alpha and translation, so a recycled view is not left faded or shifted. It then reports the
 * holder finished, drops it from changeAnimations and lets the item animator check whether all
 * animations are done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RecyclerAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ViewPropertyAnimator animator;
    public final RecyclerItemAnimator itemAnimator;
    public final ChangeInfo changeInfo;
    public final View itemView;

    public RecyclerAnimatorListener(RecyclerItemAnimator itemAnimator, ChangeInfo changeInfo, ViewPropertyAnimator animator, View itemView, int kind) {
        this.kind = kind;
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.itemView = itemView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Cleared first, because the ViewPropertyAnimator belongs to the view and would
                // otherwise call this listener again for later animations.
                this.animator.setListener(null);
                this.itemView.setAlpha(1.0f);
                this.itemView.setTranslationX(0.0f);
                this.itemView.setTranslationY(0.0f);
                this.itemAnimator.dispatchAnimationFinished(this.changeInfo.oldHolder);
                // Removed before dispatchFinishedWhenDone, so that check no longer counts this
                // holder as running.
                this.itemAnimator.changeAnimations.remove(this.changeInfo.oldHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.animator.setListener(null);
                this.itemView.setAlpha(1.0f);
                this.itemView.setTranslationX(0.0f);
                this.itemView.setTranslationY(0.0f);
                this.itemAnimator.dispatchAnimationFinished(this.changeInfo.newHolder);
                this.itemAnimator.changeAnimations.remove(this.changeInfo.newHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.itemAnimator.getClass();
                return;
            default:
                this.itemAnimator.getClass();
                return;
        }
    }
}
