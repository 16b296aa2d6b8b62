package rikka.shizuku;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 按请求量逐个发出递增序号的订阅实现
 */
public final class qr extends AtomicLong implements os0, Runnable {
    public final AtomicReference c;
    public final ns0 a;
    public long b;

    public qr(ns0 subscriber) {
        super();
        this.a = subscriber;
        this.c = new AtomicReference();
        this.b = 0;
    }

    @Override
    public final void c(long requested) {
        // Only requests that pass ps0.e are added.
        if (ps0.e(requested)) {
            hj.e(this, requested);
        }
    }

    @Override
    public final void cancel() {
        lm.a(c);
    }

    @Override
    public final void run() {
        // Once cancelled, further ticks emit nothing.
        if (c.get() == lm.DISPOSED) {
            return;
        }
        long currentRequest = get();
        ns0 downstream = a;
        if (currentRequest != 0) {
            long next = b;
            b = next + 1;
            // One value is emitted per tick, then the request count is lowered by one.
            downstream.d(next);
            hj.F(this, 1L);
        } else {
            StringBuilder errorSb = new StringBuilder();
            errorSb.append("Can't deliver value ");
            errorSb.append(b);
            errorSb.append(" due to lack of requests");
            // A tick with no pending request ends the stream with an error and cancels it.
            downstream.onError(new k80(errorSb.toString()));
            lm.a(c);
        }
    }
}
