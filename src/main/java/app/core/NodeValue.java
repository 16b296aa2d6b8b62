package app.core;

/**
 * The element that an IndexedNode pairs with its index; nothing reads a member of it.
 */
public class NodeValue {
}
