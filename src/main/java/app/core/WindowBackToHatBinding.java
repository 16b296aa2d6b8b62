/*
 * Holds the root view and back button of the window_back_to_hat layout; each field is final, so
 * the constructor fixes it.
 */
package app.core;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of window_back_to_hat.xml. */
public final class WindowBackToHatBinding {
    public final ConstraintLayout root;
    public final Button btnBack;

    public WindowBackToHatBinding(ConstraintLayout root, Button btnBack) {
        this.root = root;
        this.btnBack = btnBack;
    }
}
