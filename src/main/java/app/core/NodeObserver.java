package app.core;

/**
 * Told before an entry leaves the map, so an iterator over it stays valid (SafeIterableMap's
 * SupportRemove).
 */
public interface NodeObserver {
    /**
     * treeNode is the entry about to leave; an iterator standing on it has to move off it here.
     */
    void onNodeRemoved(TreeNode treeNode);
}
