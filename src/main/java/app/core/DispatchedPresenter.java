package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * A continuation resumed through its dispatcher (kotlinx's DispatchedContinuation): a resume is
 * handed to the dispatcher as this task when it needs a dispatch, else it runs at once.
 */
public final class DispatchedPresenter implements Presenter, Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Presenter continuation;
    /** The value waiting to be handed on when the task runs (UNDEFINED when none). */
    public Object pendingState = CompatUtils.UNDEFINED;
    public int resumeMode;
    public final Object contextState;

    public DispatchedPresenter(CoroutineDispatcher dispatcher, Presenter continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.contextState = ThreadContextKt.threadContextElements(continuation.getTask());
    }

    @Override
    public CoroutineContext getTask() {
        return continuation.getTask();
    }

    @Override
    public void push(Object value) {
        CoroutineContext context = continuation.getTask();
        if (dispatcher.isDispatchNeeded(context)) {
            pendingState = value;
            resumeMode = 0;
            dispatcher.dispatch(context, this);
            return;
        }
        continuation.push(value);
    }

    @Override
    public void run() {
        Object state = pendingState;
        pendingState = CompatUtils.UNDEFINED;
        Object oldState = ThreadContextKt.updateThreadContext(getTask(), contextState);
        try {
            continuation.push(state);
        } catch (Throwable exception) {
            handleFatal(exception, null);
        } finally {
            ThreadContextKt.restoreThreadContext(getTask(), oldState);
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
            cause.addSuppressed(finallyException);
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(getTask(),
                new IllegalStateException("Fatal exception in coroutines machinery for " + this, cause));
    }
}
