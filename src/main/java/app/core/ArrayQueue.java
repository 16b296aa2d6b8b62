package app.core;

/** The queue of an event loop's unconfined tasks (kotlinx's ArrayQueue): empty when current == limit. */
public final class ArrayQueue {
    /**
     * The length must stay a power of two: the & (length - 1) wrap depends on it.
     */
    private Object[] elements = new Object[16];
    public int head;
    public int tail;

    public void addLast(Runnable task) {
        elements[tail] = task;
        tail = (tail + 1) & (elements.length - 1);
        // Growing as soon as tail meets head keeps head == tail meaning empty only.
        if (tail == head) {
            // Full: double the array, oldest first.
            Object[] grown = new Object[elements.length * 2];
            System.arraycopy(elements, head, grown, 0, elements.length - head);
            System.arraycopy(elements, 0, grown, elements.length - head, head);
            head = 0;
            // E.g. from 16 slots: 16 tasks now sit at 0..15 of 32 and the next add goes to 16.
            tail = elements.length;
            elements = grown;
        }
    }

    public Runnable removeFirstOrNull() {
        if (head == tail) {
            return null;
        }
        Runnable task = (Runnable) elements[head];
        elements[head] = null;
        head = (head + 1) & (elements.length - 1);
        return task;
    }
}
