package app.core;

import android.content.Context;

import java.util.Map;

/**
 * Told when a push notification has been shown.
 */
public interface NotificationListener {
    /**
     * extraMap carries the message's extra key-value pairs beside the title and content.
     */
    void onNotificationShow(Context context, String title, String content, Map<String, String> extraMap);
}
