/*
 * Emits the consecutive longs 0, 1, 2 and so on to a subscriber, one per run() call, against the
 * outstanding request count held in the AtomicLong it extends. request adds to that count, each
 * run uses one unit of it, and cancel disposes the resource reference that run checks first. If
 * run fires with no outstanding request, the subscriber gets a MissingBackpressureException and
 * the resource is disposed, which ends the stream.
 */
package rikka.shizuku;

import app.core.BackpressureHelper;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 按请求量逐个发出递增序号的订阅实现
 */
public final class IntervalSubscriber extends AtomicLong implements Subscription, Runnable {
    public final AtomicReference resource;
    public final Subscriber downstream;
    /**
     * The next value to emit; it also appears in the error message when requests run out.
     */
    public long count;

    public IntervalSubscriber(Subscriber subscriber) {
        super();
        this.downstream = subscriber;
        this.resource = new AtomicReference();
        this.count = 0;
    }

    @Override
    public final void request(long requested) {
        // Only positive requests are added.
        if (SubscriptionHelper.validate(requested)) {
            BackpressureHelper.addRequested(this, requested);
        }
    }

    @Override
    public final void cancel() {
        DisposableHelper.dispose(resource);
    }

    @Override
    public final void run() {
        if (resource.get() == DisposableHelper.DISPOSED) {
            return;
        }
        long currentRequest = get();
        // E.g. after request(2), two runs emit 0 and 1 and bring the count to 0; a third run fails
        // with "Can't deliver value 2 due to lack of requests".
        if (currentRequest != 0) {
            long next = count;
            count = next + 1;
            downstream.onNext(next);
            BackpressureHelper.produced(this, 1L);
        } else {
            StringBuilder errorSb = new StringBuilder();
            errorSb.append("Can't deliver value ");
            errorSb.append(count);
            errorSb.append(" due to lack of requests");
            downstream.onError(new MissingBackpressureException(errorSb.toString()));
            DisposableHelper.dispose(resource);
        }
    }
}
