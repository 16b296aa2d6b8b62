/*
 * Holds a snapshot of an accessibility node's attributes (class name, text, view id, description
 * and three flags) together with the node itself. equals compares every field, including the node
 * by its own equals, and hashCode combines the same fields, so equal snapshots hash alike.
 * toString lists every field except the node.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;
import kotlin.jvm.internal.Intrinsics;

public final class NodeInfoSnapshot {
    public String className;
    public String text;
    public String viewId;
    public String description;
    public boolean clickable;
    public boolean scrollable;
    public boolean editable;
    public AccessibilityNodeInfo node;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof NodeInfoSnapshot)) return false;
        NodeInfoSnapshot that = (NodeInfoSnapshot) object;
        if (!Intrinsics.areEqual(className, that.className)) return false;
        if (!Intrinsics.areEqual(text, that.text)) return false;
        if (!Intrinsics.areEqual(viewId, that.viewId)) return false;
        if (!Intrinsics.areEqual(description, that.description)) return false;
        if (clickable != that.clickable) return false;
        if (scrollable != that.scrollable) return false;
        if (editable != that.editable) return false;
        // The node is compared through AccessibilityNodeInfo.equals, with two nulls counting as
        // equal.
        if (!Intrinsics.areEqual(node, that.node)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        // A null field maps to 0.
        result = className == null ? 0 : className.hashCode();
        result = 31 * result + (text == null ? 0 : text.hashCode());
        result = 31 * result + (viewId == null ? 0 : viewId.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        result = 31 * result + Boolean.hashCode(clickable);
        result = 31 * result + Boolean.hashCode(scrollable);
        result = 31 * result + Boolean.hashCode(editable);
        // These two constant false terms add the same amount for every instance, so equal
        // snapshots still get equal hashes.
        result = 31 * result + Boolean.hashCode(false);
        result = 31 * result + Boolean.hashCode(false);
        AccessibilityNodeInfo nodeInfo = node;
        result = 31 * result + (nodeInfo != null ? nodeInfo.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("className = ");
        sb.append(className);
        sb.append(" → text = ");
        sb.append(text);
        sb.append(" → id = ");
        sb.append(viewId);
        sb.append(" → description = ");
        sb.append(description);
        sb.append(" → isClickable = ");
        sb.append(clickable);
        sb.append(" → isScrollable = ");
        sb.append(scrollable);
        sb.append(" → isEditable = ");
        sb.append(editable);
        return sb.toString();
    }
}
