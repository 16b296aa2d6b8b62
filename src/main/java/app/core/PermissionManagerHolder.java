/*
 * Creates one shared PermissionManager on the first getInstance call; synchronized, so
 * simultaneous first callers get the same instance.
 */
package app.core;

/** Holds the one PermissionManager. */
public final class PermissionManagerHolder {
    private static PermissionManager instance;

    private PermissionManagerHolder() {
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
}
