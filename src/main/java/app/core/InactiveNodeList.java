package app.core;

/** The handlers of a job that has not started yet (kotlinx's InactiveNodeList). */
public final class InactiveNodeList implements IncompleteState {
    public final NodeList list;

    public InactiveNodeList(NodeList list) {
        this.list = list;
    }

    @Override
    public boolean isActive() {
        // Always inactive while the job has not started, whatever its list holds.
        return false;
    }

    @Override
    public NodeList getList() {
        return list;
    }
}
