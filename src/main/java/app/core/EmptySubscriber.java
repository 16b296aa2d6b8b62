/*
 * A shared no-op consumer for both Flowable and Observable streams. It drops every value and
 * completion signal, passes errors to RxJavaPlugins, and as a subscription or disposable it always
 * reports itself as disposed.
 */
package app.core;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

public enum EmptySubscriber implements FlowableSubscriber, Observer, Subscription, Disposable {
    INSTANCE;

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    @Override
    public final void onNext(Object value) {
    }

    @Override
    public final void dispose() {
    }

    /**
     * Cancels any incoming subscription at once, so the upstream never gets demand from it.
     */
    @Override
    public final void onSubscribe(Subscription subscription) {
        subscription.cancel();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        disposable.dispose();
    }

    @Override
    public final void request(long n) {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }
}
