package app.core;

/** A job state that is not final yet (kotlinx's Incomplete): active or not, with its handlers. */
public interface IncompleteState {
    /**
     * False for a job not started yet, or for one being cancelled.
     */
    boolean isActive();

    /** The handler list of this state, or null while it holds no list. */
    NodeList getList();
}
