/*
 * Walks a linked run of TreeNodes from current through end inclusive. It follows next when
 * direction is 0 and previous otherwise. next() returns current and advances; after end is
 * returned, current becomes null and hasNext is false. As a NodeObserver, it moves current and end
 * when nodes are removed during iteration, so it never stops on a removed node.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator implements Iterator, NodeObserver {
    public final int direction;
    public TreeNode end;
    public TreeNode current;

    public NodeIterator(TreeNode current, TreeNode end, int direction) {
        this.direction = direction;
        this.end = end;
        this.current = current;
    }

    @Override // app.core.NodeObserver
    public final void onNodeRemoved(TreeNode treeNode) {
        // Removing the node that is both current and end ends the iteration. With both fields
        // null, the checks below do nothing more.
        if (this.end == treeNode && treeNode == this.current) {
            this.current = null;
            this.end = null;
        }
        TreeNode endNode = this.end;
        if (endNode == treeNode) {
            // The end moves back toward the start, against the walking direction. Example: walking
            // A→B→C via next with end C, removing C makes B the end.
            switch (this.direction) {
                case 0:
                    endNode = endNode.previous;
                    break;
                default:
                    endNode = endNode.next;
                    break;
            }
            this.end = endNode;
        }
        if (this.current == treeNode) {
            TreeNode newEnd = this.end;
            // Steps past the removed node in the walking direction. This relies on the removed
            // node still holding its next and previous links when the callback runs. With no end
            // left, iteration stops.
            this.current = (newEnd == this.current || newEnd == null) ? null : nextNode(treeNode);
        }
    }

    public final TreeNode nextNode(TreeNode treeNode) {
        switch (this.direction) {
            case 0:
                return treeNode.next;
            default:
                return treeNode.previous;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        TreeNode nextNode;
        TreeNode treeNode = this.current;
        TreeNode endNode = this.end;
        // Reaching end, or having no end, makes this the last node returned.
        if (treeNode == endNode || endNode == null) {
            nextNode = null;
        } else {
            nextNode = nextNode(treeNode);
        }
        this.current = nextNode;
        return treeNode;
    }
}
