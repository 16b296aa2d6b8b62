package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Kind 0 finishes the old holder of a change record; any other kind finishes the new holder.
 */
public final class RecyclerAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ViewPropertyAnimator animator;
    public final RecyclerItemAnimator adapter;
    public final ChangeInfo holder;
    public final View itemView;

    public RecyclerAnimatorListener(RecyclerItemAnimator recyclerItemAnimator, ChangeInfo changeRecord, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        this.kind = i;
        this.adapter = recyclerItemAnimator;
        this.holder = changeRecord;
        this.animator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Clearing the listener stops a reused animator from calling back here again.
                this.animator.setListener(null);
                // Resets alpha and translation so a recycled view starts in its normal state.
                this.itemView.setAlpha(1.0f);
                this.itemView.setTranslationX(0.0f);
                this.itemView.setTranslationY(0.0f);
                RecyclerItemAnimator recyclerItemAnimator = this.adapter;
                recyclerItemAnimator.dispatchAnimationFinished(this.holder.oldHolder);
                ChangeInfo holder = this.holder;
                // The holder is removed before dispatchFinishedWhenDone, so that check no longer
                // counts it as running.
                recyclerItemAnimator.changeAnimations.remove(holder.oldHolder);
                this.adapter.dispatchFinishedWhenDone();
                return;
            default:
                this.animator.setListener(null);
                this.itemView.setAlpha(1.0f);
                this.itemView.setTranslationX(0.0f);
                this.itemView.setTranslationY(0.0f);
                RecyclerItemAnimator recyclerItemAnimator2 = this.adapter;
                recyclerItemAnimator2.dispatchAnimationFinished(this.holder.newHolder);
                ChangeInfo holder2 = this.holder;
                recyclerItemAnimator2.changeAnimations.remove(holder2.newHolder);
                this.adapter.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Nothing is done on start for either kind.
        switch (this.kind) {
            case 0:
                this.adapter.getClass();
                return;
            default:
                this.adapter.getClass();
                return;
        }
    }
}
