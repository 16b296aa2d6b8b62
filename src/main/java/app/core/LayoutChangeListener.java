package app.core;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon's end-icon-changed listener (ClearTextEndIconDelegate, kind 0): when
 * the clear-text icon (mode 2) is replaced, its watcher and focus listener leave the field.
 */
public final class LayoutChangeListener implements TextInputLayout.OnEndIconChangedListener {
    /**
     * Has the same value as TextInputLayout.END_ICON_CLEAR_TEXT, which is the mode being left.
     */
    public static final int END_ICON_CLEAR_TEXT = 2;

    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public LayoutChangeListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
        EditText editText = textInputLayout.getEditText();
        // Only leaving the clear-text mode needs clean-up. A layout without an EditText has
        // nothing to detach.
        if (editText == null || previousIcon != END_ICON_CLEAR_TEXT) {
            return;
        }
        // Posted, as the change may come from inside the watcher's own callback.
        editText.post(() -> editText.removeTextChangedListener(delegate.editTextWatcher));
        // The focus listener is cleared only if it is still the delegate's, so a listener set
        // since then is kept.
        if (editText.getOnFocusChangeListener() == delegate.editTextFocusListener) {
            editText.setOnFocusChangeListener(null);
        }
    }
}
