package app.core;

import android.content.Intent;
import android.view.View;

/**
 * Clicks of the QR page: kind 0 (exit button, strong control mode) opens the strong-exit page,
 * kind 1 (the QR image) and kind 2 (the failure tip) ask for a new QR code.
 */
public final class QrCodeClickListener implements View.OnClickListener {
    public final QrCodeFragment fragment;
    public final int kind;

    public QrCodeClickListener(QrCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 opens the exit page. Every other kind, not just 1 and 2, requests a new
        // code.
        if (kind == 0) {
            // The action and the extra_data value choose which page TopActivity shows.
            Intent intent = new Intent("fragment_type_customer");
            // The class is set by name, so the intent goes to TopActivity in this app.
            intent.setClassName(fragment.requireContext(), "com.example.edcationcloud.ui.window.TopActivity");
            intent.putExtra("extra_data", "fragment_type_exit_strong");
            fragment.startActivity(intent);
        } else {
            fragment.requestQrCode();
        }
    }
}
