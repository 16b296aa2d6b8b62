package app.core;

import com.example.edcationcloud.ui.permission.PowerInitActivity;

/**
 * Result callbacks of the permission wizard, told apart by kind (one merged class). Kind 5: the
 * wireless-debugging pairing answered; the wizard looks at its steps again.
 */
public final class DownloadListener implements ResultCallback2 {
    public final Object target;
    public final int kind;

    public DownloadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 5: {
                // For kind 5, target must be a PowerInitActivity. Any other type throws
                // ClassCastException.
                PowerInitActivity activity = (PowerInitActivity) target;
                AppLog.info("pairAdb result: %s", result);
                // The answer comes on the pairing thread; the wizard's dialogs live on the main one.
                activity.runOnUiThread(activity::checkPowerState);
                return;
            }
            default:
                // A wrong kind fails loudly, so its result is not silently lost.
                throw new IllegalStateException("DownloadListener " + kind + " has no body");
        }
    }
}
