package app.core;

import android.view.View;

import com.example.edcationcloud.ui.views.WindowBackToHatView;
import com.example.edcationcloud.ui.views.WindowTipView;

/**
 * The click listeners of the app's dialogs and overlay windows, told apart by kind (one merged
 * class). Each kind's body is added together with the view it belongs to.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AboutClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The target is cast to the type each kind expects, so a target of another type throws
        // ClassCastException on click, not at construction.
        switch (kind) {
            case 3:
                // The licence reminder's confirm button closes the reminder window.
                ((LicenseExpiryReminder) target).hideReminder();
                return;
            case 12:
                // The back-to-hat window's button opens the permission wizard.
                WindowBackToHatView.launchPowerInitActivity((WindowBackToHatView) target, view);
                return;
            case 13:
                WindowTipView.launchPowerInitActivity((WindowTipView) target, view);
                return;
            default:
                // A kind without a body fails loudly on its first click instead of silently doing
                // nothing.
                throw new IllegalStateException("AboutClickListener " + kind + " has no body yet");
        }
    }
}
