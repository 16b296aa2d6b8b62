/*
 * Clears a TextInputLayout's end icon behaviour when initialize runs, according to the mode fixed
 * at construction. Mode 0 removes the click and long-click listeners but keeps the drawable. Any
 * other mode removes the click listener, the drawable and the content description.
 */
package app.core;

import com.google.android.material.textfield.EndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends EndIconDelegate {
    public final int mode;
    public ClearEndIconDelegate(TextInputLayout textInputLayout, int mode) {
        super(textInputLayout);
        this.mode=mode;
    }

    @Override
    public final void initialize() {
        switch(mode)
        {
            case 0:
            this.textInputLayout.setEndIconOnClickListener(null);
            this.textInputLayout.setEndIconOnLongClickListener(null);
            return;
            default:
            this.textInputLayout.setEndIconOnClickListener(null);
            this.textInputLayout.setEndIconDrawable(null);
            this.textInputLayout.setEndIconContentDescription(null);
            return;
        }
    }
}
