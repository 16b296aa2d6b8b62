/*
 * A Flowable that always emits one fixed value. Each subscriber gets a ScalarSubscription holding
 * the value, and call() returns the same value directly, so the value can be read without
 * subscribing.
 */
package app.core;

import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.subscriptions.ScalarSubscription;

import org.reactivestreams.Subscriber;

public final class ConstantSupplier extends Flowable implements ScalarCallable {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final void subscribeActual(Subscriber reactiveSubscriber) {
        ScalarSubscription scalarSubscription = new ScalarSubscription(reactiveSubscriber, this.value);


        reactiveSubscriber.onSubscribe(scalarSubscription);
    }
}
