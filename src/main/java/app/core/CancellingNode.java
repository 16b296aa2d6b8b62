package app.core;

/** A completion handler that already runs when its job starts cancelling (kotlinx's JobCancellingNode). */
public abstract class CancellingNode extends JobNode {
}
