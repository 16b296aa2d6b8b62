package app.core;

/** The queue of an event loop's unconfined tasks (kotlinx's ArrayQueue): empty when current == limit. */
public final class TimerState {
    private Object[] elements = new Object[16];
    public int current;
    public int limit;

    public void addLast(Runnable task) {
        elements[limit] = task;
        limit = (limit + 1) & (elements.length - 1);
        if (limit == current) {
            // Full: double the array, oldest first.
            Object[] grown = new Object[elements.length * 2];
            System.arraycopy(elements, current, grown, 0, elements.length - current);
            System.arraycopy(elements, 0, grown, elements.length - current, current);
            current = 0;
            limit = elements.length;
            elements = grown;
        }
    }

    public Runnable removeFirstOrNull() {
        if (current == limit) {
            return null;
        }
        Runnable task = (Runnable) elements[current];
        elements[current] = null;
        current = (current + 1) & (elements.length - 1);
        return task;
    }
}
