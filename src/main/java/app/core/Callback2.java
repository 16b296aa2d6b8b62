package app.core;

/**
 * A callback type that NoOpSubscriber implements without members; declares none itself.
 */
public interface Callback2 {
}
