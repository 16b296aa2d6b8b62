package app.core;

import android.app.Notification;

/**
 * Holds the listener told when a notification is replaced: TaskRunnable kind 1 hands it the first
 * and the second notification.
 */
public final class NotificationHost {
    /**
     * The listener is null until assigned, so a caller must check it before use.
     */
    public UpdateListener listener;

    /** Told the notification shown before and the one that replaces it. */
    public interface UpdateListener {
        void onUpdate(Notification first, Notification second);
    }
}
