package app.core;

import android.view.View;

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
        switch (kind) {
            case 3:
                // The licence reminder's confirm button closes the reminder window.
                ((LicenseExpiryReminder) target).hideReminder();
                return;
            default:
                throw new IllegalStateException("AboutClickListener " + kind + " has no body yet");
        }
    }
}
