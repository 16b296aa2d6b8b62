package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The clear-text end icon's text watcher (ClearTextEndIconDelegate, kind 0): the icon shows while
 * the focused field has text, unless a suffix text takes its place.
 */
public final class EditTextWatcher implements TextWatcher {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public EditTextWatcher(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While a suffix text is shown, the icon is left as it is, whatever the text.
        if (delegate.textInputLayout.getSuffixText() != null) {
            return;
        }
        EditText editText = delegate.textInputLayout.getEditText();
        // A missing or unfocused field asks for the icon hidden, even when text is set from code.
        delegate.animateEndIcon(editText != null && editText.hasFocus() && s.length() > 0);
    }
}
