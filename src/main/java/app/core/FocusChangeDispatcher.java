package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * The clear-text end icon's focus listener on the edit text (ClearTextEndIconDelegate, kind 0):
 * the icon shows while the field is focused and has text.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public FocusChangeDispatcher(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view must be an EditText. A null or empty text counts as no text, so the icon hides.
        boolean hasText = !TextUtils.isEmpty(((EditText) view).getText());
        // The icon shows only while both hold. Losing focus hides it even with text.
        delegate.animateEndIcon(hasText && hasFocus);
    }
}
