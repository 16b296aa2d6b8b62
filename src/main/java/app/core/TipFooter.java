package app.core;

import android.widget.Button;
import android.widget.CheckBox;

/** The agreement footer of a page: the "I agree" box and the button that goes on. */
public final class TipFooter {
    public final CheckBox checkbox;
    public final Button confirmButton;

    /**
     * Kept together so the privacy dialog can tick the box and press the button.
     */
    public TipFooter(CheckBox checkbox, Button confirmButton) {
        this.checkbox = checkbox;
        this.confirmButton = confirmButton;
    }
}
