package app.core;

import kotlinx.coroutines.DisposableHandle;

/**
 * A completion handler installed on a job (kotlinx's JobNode). A single node is itself the job's
 * state until a second handler promotes it to a list; disposing removes it again.
 */
public abstract class JobNode implements DisposableHandle, IncompleteState {
    /**
     * dispose calls removeNode on this field, so it must be set before dispose runs.
     */
    public JobImpl job;

    public abstract void invoke(Throwable cause);

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public NodeList getList() {
        // A single node has no list of its own; promoteToList builds one.
        return null;
    }

    @Override
    public void dispose() {
        job.removeNode(this);
    }
}
