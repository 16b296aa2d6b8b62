package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job's state machine (kotlinx's JobSupport), as far as installing handlers needs it: the state
 * is an EmptyState, a single JobNode, a NodeList (or InactiveNodeList), a FinishingState, or a
 * final value (HandledFailure when it failed), changed by compare-and-set on STATE.
 */
public class JobImpl {
    /**
     * The updater needs _state to stay a volatile Object field of exactly that name. Otherwise
     * creating it throws when the class is initialized.
     */
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(JobImpl.class, Object.class, "_state");

    private volatile Object _state;

    public JobImpl(boolean active) {
        _state = new EmptyState(active);
    }

    public final Object getState() {
        return _state;
    }

    /** Replaces a single-node state by a list holding that node. */
    public final void promoteToList(JobNode node) {
        NodeList list = new NodeList();
        list.nodes.add(node);
        // The result of the compare-and-set is not returned. If the state has moved on since the
        // node was read, nothing changes, so the caller re-reads the state.
        STATE.compareAndSet(this, node, list);
    }

    /** Adds the node to the state's list, unless the state has changed meanwhile. */
    public final boolean addNode(IncompleteState expect, NodeList list, JobNode node) {
        // Checking the state under the list's lock keeps a node from being added to a list that
        // the job no longer holds.
        synchronized (list) {
            if (_state != expect) {
                return false;
            }
            list.nodes.add(node);
            return true;
        }
    }

    final void removeNode(JobNode node) {
        Object state = _state;
        // A lone node is the state itself. Removing it leaves an active empty state, even for a
        // job that began inactive.
        if (state == node) {
            STATE.compareAndSet(this, node, new EmptyState(true));
        } else if (state instanceof IncompleteState && ((IncompleteState) state).getList() != null) {
            ((IncompleteState) state).getList().nodes.remove(node);
        }
    }

    /** Why the job was cancelled; a job that is still running has none. */
    public final CancellationException getCancellationException() {
        Object state = _state;
        Throwable cause = null;
        if (state instanceof FinishingState) {
            cause = ((FinishingState) state).getRootCause();
            // A finishing state with no root cause has not been cancelled, so it counts as still
            // running.
            if (cause == null) {
                throw new IllegalStateException("Job is still new or active: " + this);
            }
        } else if (state instanceof IncompleteState) {
            throw new IllegalStateException("Job is still new or active: " + this);
        } else if (state instanceof HandledFailure) {
            cause = ((HandledFailure) state).cause;
        }
        // A CancellationException cause is returned as it is, and any other cause is wrapped. A
        // final state other than HandledFailure leaves the cause null, which reads as "completed
        // normally".
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException exception = new CancellationException(cause == null ? "Job has completed normally" : "Job was cancelled");
        exception.initCause(cause);
        return exception;
    }
}
