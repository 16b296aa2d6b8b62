package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered at start-up for CLOSE_SYSTEM_DIALOGS: passes the reason ("homekey", "recentapps",
 * ...) to the app's listener, when one is set.
 */
public final class SystemDialogReceiver extends BroadcastReceiver {
    /**
     * One shared instance, so the same object that was registered can be unregistered.
     */
    public static final SystemDialogReceiver INSTANCE = new SystemDialogReceiver();
    public AppListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // reason is null when the broadcast carries no such extra, and it is passed on as null.
        String reason = intent.getStringExtra("reason");
        AppLog.info("CLOSE_SYSTEM_DIALOGS reason:" + reason);
        if (listener != null) {
            listener.onSystemDialogsClosed(reason);
        }
    }
}
