package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;

/** The Disposable of an Observable built from an Iterable: the observer and the iterator it drains. */
public final class IteratorEmitter implements Disposable {
    public final Observer observer;
    public final Iterator iterator;
    // Set when a fused consumer polls the iterator itself; this emitter is never fused.
    public boolean done;
    /**
     * Volatile so a dispose on one thread is seen by another thread that reads the flag.
     */
    public volatile boolean cancelled;

    public IteratorEmitter(Observer observer, Iterator iterator) {
        this.observer = observer;
        this.iterator = iterator;
    }

    @Override
    public void dispose() {
        // Disposing only sets the flag. The iterator and the observer are left as they are.
        cancelled = true;
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }
}
