package app.core;

/** The state of a job with no handlers yet (kotlinx's Empty): new (inactive) or active. */
public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public NodeList getList() {
        // Always null: a job in this state has no handler list yet.
        return null;
    }
}
