/*
 * Observable built on one of two sources, chosen by kind. For kind 0 the source is a Retrofit
 * Call. The Call is cloned per subscription and executed on the subscribing thread, and the single
 * Response is emitted followed by completion. For any other kind the source is an Iterable, whose
 * elements are emitted one by one before completion, checking for cancellation between steps.
 * Errors from the call, the iterator or a null element go to onError. Fatal throwables are
 * rethrown by Exceptions.throwIfFatal.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

public final class SourceEmitter extends Observable {
    public final Object source;
    public final int kind;

    public SourceEmitter(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        switch (kind) {
            case 0:
                // Each subscriber gets its own clone, because a Retrofit Call can be executed only
                // once.
                Call chain = ((Call) this.source).clone();
                CallDisposable emitter = new CallDisposable(chain);
                observer.onSubscribe(emitter);
                // Disposing inside onSubscribe prevents the request from being made at all.
                if (emitter.disposed) {
                    return;
                }
                // Marks that onComplete was reached. An exception thrown by onComplete itself then
                // goes to RxJavaPlugins instead of onError, since the observer has already
                // terminated.
                boolean completed = false;
                try {
                    Response response = chain.execute();
                    if (!emitter.disposed) {
                        observer.onNext(response);
                    }
                    if (!emitter.disposed) {
                        completed = true;
                        observer.onComplete();
                    }
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (completed) {
                        RxJavaPlugins.onError(ex);
                    } else {
                        if (!emitter.disposed) {
                            try {
                                observer.onError(ex);
                            } catch (Throwable ex2) {
                                Exceptions.throwIfFatal(ex2);
                                // When onError itself throws, both throwables are reported
                                // together as one CompositeException.
                                RxJavaPlugins.onError(new CompositeException(ex, ex2));
                            }
                        }
                    }
                }
                return;
            default:
                // Shared disposable for the immediate-termination paths, where nothing is left to
                // cancel.
                EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
                Iterator<?> it;
                boolean hasFirst;
                try {
                    it = ((Iterable<?>) this.source).iterator();
                    hasFirst = it.hasNext();
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    observer.onSubscribe(emptyDisposable);
                    observer.onError(error);
                    return;
                }
                // An empty iterable completes at once without creating an IteratorEmitter.
                if (!hasFirst) {
                    observer.onSubscribe(emptyDisposable);
                    observer.onComplete();
                    return;
                }
                IteratorEmitter iteratorEmitter = new IteratorEmitter(observer, it);
                observer.onSubscribe(iteratorEmitter);
                // If done is already set when onSubscribe returns, the loop below is skipped.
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
                        // A null element is rejected with a NullPointerException, which is
                        // delivered through onError.
                        ObjectHelper.requireNonNull(next, "The iterator returned a null value");
                    } catch (Throwable error) {
                        Exceptions.throwIfFatal(error);
                        iteratorEmitter.observer.onError(error);
                        return;
                    }
                    iteratorEmitter.observer.onNext(next);
                    // Checks again after each onNext, so a dispose made inside onNext stops
                    // further emission.
                    if (iteratorEmitter.cancelled) {
                        return;
                    }
                    try {
                        hasNext = iteratorEmitter.iterator.hasNext();
                    } catch (Throwable error) {
                        Exceptions.throwIfFatal(error);
                        iteratorEmitter.observer.onError(error);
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
