package app.core;

/**
 * An entry of a linked, ordered map (AndroidX SafeIterableMap's entry): its neighbours in both
 * directions, which NodeIterator walks.
 */
public class TreeNode {
    /**
     * Adding or removing a node must update both links, or one walking direction breaks.
     */
    public TreeNode next;
    public TreeNode previous;
}
