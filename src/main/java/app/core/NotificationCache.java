package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the push notifications posted so far.
 */
public final class NotificationCache {
    private static final NotificationCache instance = new NotificationCache();
    /**
     * The list is static and shared across the process. It is an ArrayList, so concurrent writers
     * need outside locking.
     */
    public static final List<Integer> notificationIds = new ArrayList<>();

    private NotificationCache() {
    }

    public static NotificationCache getInstance() {
        return instance;
    }
}
