/*
 * Delivers a source's events to one Observer, using its own AtomicReference slot both as the
 * disposed flag and as the holder of an attached resource. onNext passes values on only while the
 * emitter is not disposed. onError and onComplete each call the observer and then dispose, so a
 * later terminal call is dropped or, for an error, sent to RxJavaPlugins.
 */
package app.core;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The emitter Observable.create hands its source (RxJava keeps its own one package-private): it
 * passes values to the observer until disposed, and ends it with one error or completion.
 */
public final class ObserverEmitter extends AtomicReference<Disposable> implements ObservableEmitter<Object>, Disposable {
    public final Observer observer;

    public ObserverEmitter(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onNext(Object value) {
        // A null value is turned into an error rather than passed on, which ends the stream.
        if (value == null) {
            onError(new NullPointerException("onNext called with null."));
        } else if (!isDisposed()) {
            observer.onNext(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!tryOnError(error)) {
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public boolean tryOnError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null.");
        }
        if (isDisposed()) {
            return false;
        }
        // The finally disposes even when the observer throws, so a later event is refused.
        try {
            observer.onError(error);
        } finally {
            dispose();
        }
        return true;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            try {
                observer.onComplete();
            } finally {
                dispose();
            }
        }
    }

    @Override
    public void setDisposable(Disposable d) {
        // DisposableHelper.set disposes any resource held before; if the emitter is already
        // disposed, the new resource is disposed at once.
        DisposableHelper.set(this, d);
    }

    @Override
    public void setCancellable(Cancellable c) {
        setDisposable(new CancellableDisposable(c));
    }

    @Override
    public ObservableEmitter<Object> serialize() {
        // Returns itself, so calls arriving from several threads are not serialized.
        return this;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
