package app.core;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.textfield.EndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;
import com.hzsoft.rwt.R;

/**
 * End icon that clears the text, with a scale-and-fade animation to show it and a fade to hide it.
 */
public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public final EditTextWatcher editTextWatcher;
    public final FocusChangeDispatcher editTextFocusListener;
    public final AccessibilityDelegate accessibilityDelegate;
    public final LayoutChangeListener layoutChangeListener;
    public AnimatorSet setAnimator;
    public ValueAnimator fadeOutAnimator;

    public ClearTextEndIconDelegate(TextInputLayout textinputlayout) {
        super(textinputlayout);
        this.editTextWatcher = new EditTextWatcher(this, 0);
        this.editTextFocusListener = new FocusChangeDispatcher(this, 0);
        this.accessibilityDelegate = new AccessibilityDelegate(this, 0);
        this.layoutChangeListener = new LayoutChangeListener(this, 0);
    }

    @Override
    public final void initialize() {
        Drawable d = DrawableUtils.getDrawable(this.context, R.drawable.mtrl_ic_cancel);
        this.textInputLayout.setEndIconDrawable(d);
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(R.string.clear_text_end_icon_content_description));
        this.textInputLayout.setEndIconOnClickListener(new EndIconClickListener(this, 2));
        // An edit text attached before this call is handled at once.
        this.textInputLayout.addOnEditTextAttachedListener(this.accessibilityDelegate);
        this.textInputLayout.addOnEndIconChangedListener(this.layoutChangeListener);
        // Showing the icon scales it from 0.8 to 1 over 150 ms while it fades in over 100 ms. Both
        // animations run together.
        ValueAnimator animator1 = ValueAnimator.ofFloat(0.8F, 1.0F);
        animator1.setInterpolator(MotionInterpolators.fastOutSlowIn);
        animator1.setDuration(150L);
        animator1.addUpdateListener(new AnimatorUpdateListener(this, 1));
        ValueAnimator animator3 = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator3.setInterpolator(MotionInterpolators.linear);
        animator3.setDuration(100L);
        animator3.addUpdateListener(new AnimatorUpdateListener(this, 0));
        this.setAnimator = new AnimatorSet();
        this.setAnimator.playTogether(animator1, animator3);
        this.setAnimator.addListener(new EndIconAnimatorListener(this, 0));
        // Hiding the icon fades it out over 100 ms with no scaling.
        ValueAnimator animator4 = ValueAnimator.ofFloat(1.0F, 0.0F);
        animator4.setInterpolator(MotionInterpolators.linear);
        animator4.setDuration(100L);
        animator4.addUpdateListener(new AnimatorUpdateListener(this, 0));
        this.fadeOutAnimator = animator4;
        this.fadeOutAnimator.addListener(new EndIconAnimatorListener(this, 1));
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean flag) {
        // Without suffix text, visibility changes are ignored.
        if (this.textInputLayout.getSuffixText() == null) {
            return;
        }
        animateEndIcon(flag);
    }

    public final void animateEndIcon(boolean flag) {
        // Jumps to the end state when the icon already has the wanted visibility.
        boolean flag1 = this.textInputLayout.isEndIconVisible() == flag;
        if (flag) {
            // Cancel the opposite animation first so the two never run against each other.
            this.fadeOutAnimator.cancel();
            this.setAnimator.start();
            if (flag1) {
                // end() jumps straight to the final values of the animation.
                this.setAnimator.end();
            }
        } else {
            this.setAnimator.cancel();
            this.fadeOutAnimator.start();
            if (flag1) {
                this.fadeOutAnimator.end();
            }
        }
    }
}
