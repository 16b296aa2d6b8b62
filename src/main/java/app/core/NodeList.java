package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The handlers of an active job (kotlinx's NodeList). */
public final class NodeList implements IncompleteState {
    /**
     * Copy-on-write lets the handlers be iterated while others are added or removed.
     */
    public final List<JobNode> nodes = new CopyOnWriteArrayList<>();

    @Override
    public boolean isActive() {
        // A NodeList always reports active, and getList returns the list itself.
        return true;
    }

    @Override
    public NodeList getList() {
        return this;
    }
}
