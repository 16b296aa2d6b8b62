/*
 * Holds the root view, back button and tip text of the window_tip layout; all three are final and
 * set only by the constructor.
 */
package app.core;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of window_tip.xml. */
public final class WindowTipBinding {
    public final ConstraintLayout root;
    public final Button btnBack;
    public final TextView tvTip;

    public WindowTipBinding(ConstraintLayout root, Button btnBack, TextView tvTip) {
        this.root = root;
        this.btnBack = btnBack;
        this.tvTip = tvTip;
    }
}
