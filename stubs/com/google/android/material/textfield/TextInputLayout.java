// Stand-in for Material's TextInputLayout (com.google.android.material), which cannot be had here.
// A horizontal LinearLayout around one EditText child with an end icon button after it; listeners
// hear when the EditText is attached. The end icon has no modes, so it never changes mode.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.LinkedHashSet;

/**
 * Unlike Material's TextInputLayout, which sets a vertical orientation and nests its EditText in
 * an inner frame, this stub puts the EditText and the end icon side by side as its own direct
 * children.
 */
public class TextInputLayout extends LinearLayout {
    public interface OnEditTextAttachedListener {
        void onEditTextAttached(TextInputLayout textInputLayout);
    }

    public interface OnEndIconChangedListener {
        void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon);
    }

    private final LinkedHashSet<OnEditTextAttachedListener> editTextAttachedListeners = new LinkedHashSet<>();
    private final LinkedHashSet<OnEndIconChangedListener> endIconChangedListeners = new LinkedHashSet<>();
    private final ImageButton endIconView;
    private EditText editText;
    private CharSequence suffixText;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        endIconView = new ImageButton(context);
        endIconView.setVisibility(GONE);
        super.addView(endIconView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second EditText falls through to a plain addView and becomes an ordinary child,
        // whereas Material's TextInputLayout throws IllegalArgumentException when it already has
        // one.
        if (child instanceof EditText && editText == null) {
            // The edit text fills the row before the end icon.
            super.addView(child, indexOfChild(endIconView), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            editText = (EditText) child;
            for (OnEditTextAttachedListener listener : editTextAttachedListeners) {
                listener.onEditTextAttached(this);
            }
        } else {
            super.addView(child, index, params);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void addOnEditTextAttachedListener(OnEditTextAttachedListener listener) {
        editTextAttachedListeners.add(listener);
        if (editText != null) {
            listener.onEditTextAttached(this);
        }
    }

    public void addOnEndIconChangedListener(OnEndIconChangedListener listener) {
        endIconChangedListeners.add(listener);
    }

    public void setEndIconDrawable(Drawable endIconDrawable) {
        endIconView.setImageDrawable(endIconDrawable);
        endIconView.setVisibility(endIconDrawable != null ? VISIBLE : GONE);
    }

    public void setEndIconOnClickListener(View.OnClickListener onClickListener) {
        endIconView.setOnClickListener(onClickListener);
    }

    public void setEndIconOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        endIconView.setOnLongClickListener(onLongClickListener);
    }

    public void setEndIconContentDescription(CharSequence description) {
        endIconView.setContentDescription(description);
    }

    /** The end icon's button (the delegates animate it). */
    public ImageButton getEndIconView() {
        return endIconView;
    }

    public void setEndIconVisible(boolean visible) {
        endIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isEndIconVisible() {
        return endIconView.getVisibility() == VISIBLE;
    }

    public void setSuffixText(CharSequence suffixText) {
        this.suffixText = suffixText;
    }

    public CharSequence getSuffixText() {
        return suffixText;
    }
}
