package app.core;

/** Makes a plain handler run on cancelling (kotlinx's InvokeOnCancelling). */
public final class WrappedNode extends CancellingNode {
    public final JobNode handler;

    public WrappedNode(JobNode handler) {
        this.handler = handler;
    }

    @Override
    public void invoke(Throwable cause) {
        // The cause is passed on unchanged; the handler decides what to do with it.
        handler.invoke(cause);
    }
}
