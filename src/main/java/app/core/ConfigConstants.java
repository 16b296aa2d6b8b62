package app.core;

/**
 * The push handler's companion (PushMessageHandler.INSTANCE) under the names the push set-up and
 * the connection listener read before they touch its connection state.
 */
public final class ConfigConstants {
    /**
     * Both fields are the same object, so state changed through one shows through the other.
     */
    public static final PushMessageHandler instance = PushMessageHandler.INSTANCE;
    public static final PushMessageHandler DEFAULT_OPTIONS = PushMessageHandler.INSTANCE;
}
