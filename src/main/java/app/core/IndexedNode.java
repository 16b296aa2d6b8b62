/*
 * Pairs a NodeValue with an integer position; callers set both fields.
 */
package app.core;

public final class IndexedNode {
   public int index;
   public NodeValue element;
}
