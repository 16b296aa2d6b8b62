package app.core;

/**
 * A job that is completing or cancelling (kotlinx's JobSupport.Finishing): its handlers, whether
 * it only waits for children, and the cause of its cancellation, if any.
 */
public final class FinishingState implements IncompleteState {
    public final NodeList list;
    private final boolean completing;
    private final Throwable rootCause;

    public FinishingState(NodeList list, boolean completing, Throwable rootCause) {
        this.list = list;
        this.completing = completing;
        this.rootCause = rootCause;
    }

    public boolean isCompleting() {
        return completing;
    }

    public Throwable getRootCause() {
        return rootCause;
    }

    @Override
    public boolean isActive() {
        // A job with a root cause is cancelling and counts as inactive. One that is only
        // completing stays active.
        return rootCause == null;
    }

    @Override
    public NodeList getList() {
        return list;
    }
}
