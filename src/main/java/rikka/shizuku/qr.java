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
public final class qr extends AtomicLong implements Subscription, Runnable {
    public final AtomicReference c;
    public final Subscriber a;
    public long b;

    public qr(Subscriber subscriber) {
        super();
        this.a = subscriber;
        this.c = new AtomicReference();
        this.b = 0;
    }

    @Override
    public final void request(long requested) {
        // Only requests that pass ps0.e are added.
        if (SubscriptionHelper.validate(requested)) {
            BackpressureHelper.addRequested(this, requested);
        }
    }

    @Override
    public final void cancel() {
        DisposableHelper.dispose(c);
    }

    @Override
    public final void run() {
        // Once cancelled, further ticks emit nothing.
        if (c.get() == DisposableHelper.DISPOSED) {
            return;
        }
        long currentRequest = get();
        Subscriber downstream = a;
        if (currentRequest != 0) {
            long next = b;
            b = next + 1;
            // One value is emitted per tick, then the request count is lowered by one.
            downstream.onNext(next);
            BackpressureHelper.produced(this, 1L);
        } else {
            StringBuilder errorSb = new StringBuilder();
            errorSb.append("Can't deliver value ");
            errorSb.append(b);
            errorSb.append(" due to lack of requests");
            // A tick with no pending request ends the stream with an error and cancels it.
            downstream.onError(new MissingBackpressureException(errorSb.toString()));
            DisposableHelper.dispose(c);
        }
    }
}
