package app.core;

/**
 * The heap of an event loop's delayed tasks (kotlinx's DelayedTaskQueue). The app's loop copy
 * keeps the queue half only: its delayed field stays null and is only read.
 */
public final class DelayedHeap {
}
