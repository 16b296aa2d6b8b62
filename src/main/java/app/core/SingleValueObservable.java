/*
 * Observable that emits one fixed value and then completes. It also exposes the value through
 * ScalarCallable.call, so RxJava operators can read it directly without subscribing.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

public final class SingleValueObservable extends Observable implements ScalarCallable {
    public final Object value;

    public SingleValueObservable(Object value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // The emitter is handed to the observer before emission, so a dispose inside onSubscribe
        // stops run from emitting.
        ObservableScalarXMap.ScalarDisposable emitter = new ObservableScalarXMap.ScalarDisposable(observer, this.value);
        observer.onSubscribe(emitter);
        emitter.run();
    }
}
