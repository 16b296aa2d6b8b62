/*
 * A click clears the text of the layout's field in place, so any text watchers on that field see
 * the change.
 */
package app.core;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/** The clear-text end icon's click (ClearTextEndIconDelegate, kind 2): empties the field. */
public final class EndIconClickListener implements View.OnClickListener {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public EndIconClickListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditText editText = delegate.textInputLayout.getEditText();
        // If the layout has no field, or the field has no text, the click does nothing.
        Editable text = editText == null ? null : editText.getText();
        if (text != null) {
            text.clear();
        }
    }
}
