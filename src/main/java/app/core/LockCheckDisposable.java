/*
 * Lets one object subscribe to either a Flowable or an Observable by holding both an Rx lambda
 * subscriber and a lambda observer built from the same three callbacks. The flowable flag, set
 * only by the Subscription form of onSubscribe, sends every later signal to the subscriber;
 * otherwise signals go to the observer.
 */
package app.core;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import org.reactivestreams.Subscription;

/**
 * Subscribes a Flowable or an Observable with three callbacks (onNext, onError, onComplete) and
 * is the subscription's Disposable, as Rx's own subscribe(onNext, onError, onComplete) does.
 */
public final class LockCheckDisposable implements FlowableSubscriber, Observer, Disposable {
    private final LambdaSubscriber subscriber;
    private final LambdaObserver observer;
    // Set when a Flowable subscribes; an Observable leaves it false.
    private volatile boolean flowable;

    public LockCheckDisposable(Consumer onNext, Consumer onError, Action onComplete) {
        // RequestMax requests Long.MAX_VALUE on subscribe, so a Flowable source is never held back
        // by backpressure.
        subscriber = new LambdaSubscriber(onNext, onError, onComplete, FlowableInternalHelper.RequestMax.INSTANCE);
        observer = new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer());
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // The flag is set before forwarding, because the request made there can make the source
        // emit at once, and those onNext calls must already reach the subscriber.
        flowable = true;
        subscriber.onSubscribe(subscription);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(Object value) {
        if (flowable) {
            subscriber.onNext(value);
        } else {
            observer.onNext(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (flowable) {
            subscriber.onError(error);
        } else {
            observer.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (flowable) {
            subscriber.onComplete();
        } else {
            observer.onComplete();
        }
    }

    @Override
    public void dispose() {
        // Both are disposed, so the call works whichever kind subscribed, and also before any
        // onSubscribe.
        subscriber.dispose();
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Until a Flowable subscribes, this reports the observer's state.
        return flowable ? subscriber.isDisposed() : observer.isDisposed();
    }
}
