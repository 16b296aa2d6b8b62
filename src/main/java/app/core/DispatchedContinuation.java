package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * A continuation resumed through its dispatcher (kotlinx's DispatchedContinuation): a resume is
 * handed to the dispatcher as this task when it needs a dispatch, else it runs at once.
 */
public final class DispatchedContinuation implements Continuation, Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;
    /** The value waiting to be handed on when the task runs (UNDEFINED when none). */
    public Object pendingState = CompatUtils.UNDEFINED;
    public int resumeMode;
    public final Object contextState;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        // Taken once, from the wrapped continuation's context, and applied on every run.
        this.contextState = ThreadContextKt.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object value) {
        CoroutineContext context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            // Must be stored before dispatch, because run() reads and clears it when the task
            // starts.
            pendingState = value;
            resumeMode = 0;
            dispatcher.dispatch(context, this);
            return;
        }
        // No dispatch needed, so it resumes on the calling thread without the thread-context
        // switch run() does.
        continuation.resumeWith(value);
    }

    @Override
    public void run() {
        Object state = pendingState;
        // Cleared before resuming, so a later run without a new value hands on UNDEFINED, not a
        // stale result.
        pendingState = CompatUtils.UNDEFINED;
        Object oldState = ThreadContextKt.updateThreadContext(getContext(), contextState);
        try {
            continuation.resumeWith(state);
        } catch (Throwable exception) {
            // A throw from the resumed code goes to the context's exception handling, not to the
            // dispatcher's thread.
            handleFatal(exception, null);
        } finally {
            // In finally, so the thread's context elements are put back even when the resume
            // throws.
            ThreadContextKt.restoreThreadContext(getContext(), oldState);
        }
    }

    /** A result that is dropped on cancellation: plain values and failures carry nothing to undo. */
    public void cancelResult(Object state, Throwable cause) {
    }

    /** A failure inside the resume machinery goes to the context's exception handling. */
    public void handleFatal(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        Throwable cause = exception != null ? exception : finallyException;
        if (exception != null && finallyException != null) {
            // With both present, exception stays the cause and finallyException is kept as
            // suppressed.
            cause.addSuppressed(finallyException);
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(),
                new IllegalStateException("Fatal exception in coroutines machinery for " + this, cause));
    }
}
