package app.core;

/**
 * The handler that ties a child job to its parent (kotlinx's ChildHandleNode): it is told of the
 * parent's cancellation even while the parent is still completing.
 */
public abstract class ChildNode extends CancellingNode {
}
