package app.core;

/**
 * A source of items (ItemArray wraps an array of them); declares no member itself.
 */
public interface ItemSource {
}
