package app.core;

import java.util.Iterator;

public final class SourceEmitter extends Observable {
    public final Object source;
    public final int kind;

    public SourceEmitter(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleObserver up) {
        switch (kind) {
            case 0:
                // Each subscriber runs its own clone of the chain.
                Chain chain = ((CloneableSource) this.source).clone();
                GuardedObserver emitter = new GuardedObserver(chain);
                up.onSubscribe(emitter);
                if (emitter.disposed) {
                    return;
                }
                boolean completed = false;
                try {
                    ValueHolder obs = ((CloneableSource) chain).execute();
                    // A disposal during execute suppresses both onNext and onComplete.
                    if (!emitter.disposed) {
                        up.onNext(obs);
                    }
                    if (!emitter.disposed) {
                        // completed is set before onComplete, so an exception from onComplete is
                        // reported instead of being sent to onError.
                        completed = true;
                        up.onComplete();
                    }
                } catch (Throwable ex) {
                    ErrorReporter.throwIfFatal(ex);
                    if (completed) {
                        CursorUtil.reportError(ex);
                    } else {
                        if (!emitter.disposed) {
                            try {
                                // If onError itself throws, both errors are reported together.
                                up.onError(ex);
                            } catch (Throwable ex2) {
                                ErrorReporter.throwIfFatal(ex2);
                                CursorUtil.reportError(new CompositeException(ex, ex2));
                            }
                        }
                    }
                }
                return;
            default:
                EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
                Iterator<?> it;
                boolean z;
                // Failures from iterator() or the first hasNext still need an onSubscribe before
                // onError.
                try {
                    it = ((Iterable<?>) this.source).iterator();
                    z = it.hasNext();
                } catch (Throwable e2) {
                    ErrorReporter.throwIfFatal(e2);
                    up.onSubscribe(emptyDisposable);
                    up.onError(e2);
                    return;
                }
                // An empty iterable completes at once, without an emitter.
                if (!z) {
                    up.onSubscribe(emptyDisposable);
                    up.onComplete();
                    return;
                }
                IteratorEmitter iteratorEmitter = new IteratorEmitter(up, it);
                up.onSubscribe(iteratorEmitter);
                if (iteratorEmitter.done) {
                    return;
                }
                boolean hasNext;
                do {
                    if (iteratorEmitter.cancelled) {
                        return;
                    }
                    Object next;
                    try {
                        next = iteratorEmitter.iterator.next();
                        // A null element ends the stream with an error.
                        StringUtils.requireNonNull(next, "The iterator returned a null value");
                    } catch (Throwable th2) {
                        ErrorReporter.throwIfFatal(th2);
                        iteratorEmitter.observer.onError(th2);
                        return;
                    }
                    iteratorEmitter.observer.onNext(next);
                    // Check again after onNext, since the observer may cancel from inside it.
                    if (iteratorEmitter.cancelled) {
                        return;
                    }
                    try {
                        hasNext = iteratorEmitter.iterator.hasNext();
                    } catch (Throwable th) {
                        ErrorReporter.throwIfFatal(th);
                        iteratorEmitter.observer.onError(th);
                        return;
                    }
                } while (hasNext);
                if (!iteratorEmitter.cancelled) {
                    iteratorEmitter.observer.onComplete();
                }
                return;
        }
    }
}
