/*
 * Turns a TextInputLayout's end icon into a clear-text button: initialize sets the cancel
 * drawable, its content description and a click listener, and registers listeners for edit-text
 * attachment and end-icon changes. It also builds two animations. The show animation plays a scale
 * from 0.8 to 1 over 150 ms together with a fade from 0 to 1 over 100 ms, and the hide animation
 * fades from 1 to 0 over 100 ms. animateEndIcon switches between them, and suffix visibility
 * changes drive it only while suffix text is set. initialize must run before animateEndIcon,
 * because the animators are null until then.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.textfield.EndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;
import com.hzsoft.rwt.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public final EditTextWatcher editTextWatcher;
    public final FocusChangeDispatcher editTextFocusListener;
    public final AccessibilityDelegate editTextAttachedListener;
    public final LayoutChangeListener endIconChangedListener;
    /**
     * Set in initialize; null until that call.
     */
    public AnimatorSet showAnimator;
    public ValueAnimator fadeOutAnimator;

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.editTextWatcher = new EditTextWatcher(this, 0);
        this.editTextFocusListener = new FocusChangeDispatcher(this, 0);
        this.editTextAttachedListener = new AccessibilityDelegate(this, 0);
        this.endIconChangedListener = new LayoutChangeListener(this, 0);
    }

    @Override
    public final void initialize() {
        Drawable cancelIcon = DrawableUtils.getDrawable(this.context, R.drawable.mtrl_ic_cancel);
        this.textInputLayout.setEndIconDrawable(cancelIcon);
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(R.string.clear_text_end_icon_content_description));
        this.textInputLayout.setEndIconOnClickListener(new EndIconClickListener(this, 2));
        // An edit text attached before this call is handled at once.
        this.textInputLayout.addOnEditTextAttachedListener(this.editTextAttachedListener);
        this.textInputLayout.addOnEndIconChangedListener(this.endIconChangedListener);
        ValueAnimator scaleIn = ValueAnimator.ofFloat(0.8F, 1.0F);
        scaleIn.setInterpolator(MotionInterpolators.fastOutSlowIn);
        scaleIn.setDuration(150L);
        // Scale updates use listener variant 1, while both fade animators share variant 0.
        scaleIn.addUpdateListener(new AnimatorUpdateListener(this, 1));
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0F, 1.0F);
        fadeIn.setInterpolator(MotionInterpolators.linear);
        fadeIn.setDuration(100L);
        fadeIn.addUpdateListener(new AnimatorUpdateListener(this, 0));
        this.showAnimator = new AnimatorSet();
        // Both animators start together, so the set lasts as long as the longer 150 ms scale.
        this.showAnimator.playTogether(scaleIn, fadeIn);
        this.showAnimator.addListener(new EndIconAnimatorListener(this, 0));
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0F, 0.0F);
        fadeOut.setInterpolator(MotionInterpolators.linear);
        fadeOut.setDuration(100L);
        fadeOut.addUpdateListener(new AnimatorUpdateListener(this, 0));
        this.fadeOutAnimator = fadeOut;
        this.fadeOutAnimator.addListener(new EndIconAnimatorListener(this, 1));
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean visible) {
        // Without suffix text, a change in suffix visibility leaves the end icon untouched.
        if (this.textInputLayout.getSuffixText() == null) {
            return;
        }
        animateEndIcon(visible);
    }

    public final void animateEndIcon(boolean show) {
        // Jumps to the end state when the icon already has the wanted visibility.
        boolean alreadyInState = this.textInputLayout.isEndIconVisible() == show;
        if (show) {
            // Cancels the opposite animation first so the two animators never run over the icon at
            // once.
            this.fadeOutAnimator.cancel();
            this.showAnimator.start();
            if (alreadyInState) {
                this.showAnimator.end();
            }
        } else {
            this.showAnimator.cancel();
            this.fadeOutAnimator.start();
            if (alreadyInState) {
                this.fadeOutAnimator.end();
            }
        }
    }
}
