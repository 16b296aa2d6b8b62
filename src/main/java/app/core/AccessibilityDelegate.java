package app.core;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon's edit-text-attached listener (ClearTextEndIconDelegate, kind 0): sets
 * the icon's first visibility and hooks its focus listener and text watcher onto the field.
 */
public final class AccessibilityDelegate implements TextInputLayout.OnEditTextAttachedListener {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public AccessibilityDelegate(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onEditTextAttached(TextInputLayout textInputLayout) {
        EditText editText = textInputLayout.getEditText();
        // The icon shows only while the field has focus and holds text, so an empty or unfocused
        // field starts with it hidden.
        textInputLayout.setEndIconVisible(editText.hasFocus() && !TextUtils.isEmpty(editText.getText()));
        // A view keeps one focus listener, so this replaces any listener the field had before.
        editText.setOnFocusChangeListener(delegate.editTextFocusListener);
        // Removed first so that attaching twice leaves one watcher.
        editText.removeTextChangedListener(delegate.editTextWatcher);
        editText.addTextChangedListener(delegate.editTextWatcher);
    }
}
