package app.core;

import android.app.Notification;
import android.content.Context;

/**
 * Builds the notification of a push message from its title, content and icon.
 */
public final class NotificationBuilder {
    public final int kind;
    public String title;
    public String content;
    public int icon;
    public int style;
    public String tag;

    /**
     * Only kind is set here. title, content and tag start null, and icon and style start at 0.
     */
    public NotificationBuilder(int kind) {
        this.kind = kind;
    }

    /** The notification; a message without an icon shows the stock chat icon. */
    public Notification build(Context context) {
        // setAutoCancel(true) means tapping the notification dismisses it.
        return new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .build();
    }
}
