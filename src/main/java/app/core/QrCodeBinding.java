package app.core;

import android.view.View;

/**
 * View binding of the QR page (fragment_show_qrcode2): the views QrCodeFragment and its result
 * task (TaskListener kind 9) touch. kind tells the merged bindings apart (2 = the QR page).
 */
public final class QrCodeBinding {
    /**
     * Views are typed as View, so callers cast each one to the widget they need.
     */
    public final View root;
    public final View exitButton;
    public final View qrCodeImage;
    public final View loadingView;
    public final View deviceIdText;
    public final View failTipText;
    public final int kind;

    public QrCodeBinding(View root, View exitButton, View qrCodeImage, View loadingView, View deviceIdText, View failTipText, int kind) {
        this.root = root;
        this.exitButton = exitButton;
        this.qrCodeImage = qrCodeImage;
        this.loadingView = loadingView;
        this.deviceIdText = deviceIdText;
        this.failTipText = failTipText;
        this.kind = kind;
    }

    /**
     * DispatchRunnable kind 3 calls update() on this binding, which has nothing to update; no
     * caller posts that kind.
     */
    public void update() {
        // Throws on every call, so posting DispatchRunnable kind 3 with this binding would fail at
        // once.
        throw new UnsupportedOperationException();
    }
}
