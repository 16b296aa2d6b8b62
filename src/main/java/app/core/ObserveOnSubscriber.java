/*
 * Moves a Reactive Streams sequence onto a Scheduler worker. Upstream signals go into a queue, and
 * a drain pass on the worker emits them downstream within the requested amount. The queue is
 * either its own SpscArrayQueue or the upstream itself when fusion succeeds. The AtomicInteger
 * inherited from BasicIntQueueSubscription counts pending drain calls, so only one pass runs at a
 * time. Termination is stored in done and error and delivered by run, cancelled stops every path,
 * and the upstream is refilled in batches of limit items.
 */
package app.core;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ObserveOnSubscriber extends BasicIntQueueSubscription implements FlowableSubscriber, Runnable {
    public final Subscriber downstream;
    public SimpleQueue queue;
    public boolean outputFixed;
    public Subscription upstream;
    public volatile boolean done;
    public volatile boolean cancelled;
    public Throwable error;
    public final int bufferSize;
    public final int limit;
    public final AtomicLong requested;
    public int sourceMode;
    public long produced;
    public final Scheduler.Worker worker;

    public ObserveOnSubscriber(Subscriber actual, Scheduler.Worker worker, int bufferSize) {
        this.worker = worker;
        this.bufferSize = bufferSize;
        this.requested = new AtomicLong();
        // The refill threshold is three quarters of the buffer: bufferSize 128 gives 128 - 32 =
        // 96.
        this.limit = bufferSize - (bufferSize >> 2);
        this.downstream = actual;
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            drain();
        }
    }

    /**
     * An error is delivered as soon as done is seen, and queued items are dropped. Completion
     * waits until the queue is empty.
     */
    public final boolean checkTerminated(boolean d, boolean empty, Subscriber actual) {
        if (this.cancelled) {
            clear();
            return true;
        }
        if (d) {
            Throwable ex = this.error;
            if (ex != null) {
                this.cancelled = true;
                clear();
                actual.onError(ex);
                worker.dispose();
                return true;
            }
            if (empty) {
                this.cancelled = true;
                actual.onComplete();
                worker.dispose();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void request(long n) {
        // validate rejects zero and negative amounts. Valid amounts are added with a cap at
        // Long.MAX_VALUE, and then a drain runs.
        if (SubscriptionHelper.validate(n)) {
            BackpressureHelper.add(this.requested, n);
            drain();
        }

    }

    @Override
    public final void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            this.worker.dispose();
            // Clears the queue only when no drain pass is running; otherwise the running pass sees
            // cancelled and clears it. A fused downstream polls the queue itself and clears it.
            if (!this.outputFixed && getAndIncrement() == 0) {
                this.queue.clear();
            }

        }
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void onNext(Object t) {
        if (!this.done) {
            // In async fusion the value is only a placeholder, because the item is already in the
            // fused upstream queue, so a drain is all that is needed.
            if (this.sourceMode == QueueSubscription.ASYNC) {
                drain();
            } else {
                // A full queue means the upstream sent more than was requested, so the stream ends
                // with MissingBackpressureException.
                if (!this.queue.offer(t)) {
                    this.upstream.cancel();
                    this.error = new MissingBackpressureException("Queue is full?!");
                    this.done = true;
                }
                drain();
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                QueueSubscription qs = (QueueSubscription) s;
                int mode = qs.requestFusion(QueueSubscription.ANY | QueueSubscription.BOUNDARY);
                // Synchronous fusion: the upstream itself is the complete queue, so done is set at
                // once and nothing is requested.
                if (mode == QueueSubscription.SYNC) {
                    this.sourceMode = QueueSubscription.SYNC;
                    this.queue = qs;
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    return;
                }

                if (mode == QueueSubscription.ASYNC) {
                    this.sourceMode = QueueSubscription.ASYNC;
                    this.queue = qs;
                    this.downstream.onSubscribe(this);
                    s.request(this.bufferSize);
                    return;
                }
            }

            // Without fusion, a bounded queue of bufferSize holds the items, and exactly that many
            // are requested up front.
            this.queue = new SpscArrayQueue(this.bufferSize);
            this.downstream.onSubscribe(this);
            s.request(this.bufferSize);
        }

    }

    public final void drain() {
        // Only the caller that moves the counter from 0 schedules run. Later callers just raise
        // the count, and the running pass loops again to pick up their work.
        if (getAndIncrement() == 0) {
            this.worker.schedule(this);
        }

    }

    @Override
    public final int requestFusion(int requestedMode) {
        // Output fusion: run then only signals the downstream with onNext(null), and the
        // downstream pulls items through poll.
        this.outputFixed = true;
        return QueueSubscription.ASYNC;
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final void onError(Throwable t) {
        if (this.done) {
            RxJavaPlugins.onError(t);
        } else {
            this.error = t;
            this.done = true;
            drain();
        }

    }

    @Override
    public final Object poll() throws Exception {
        Object v = this.queue.poll();

        // Each item a fused downstream pulls counts toward limit. At limit (96 for bufferSize 128)
        // the count resets and that many more are requested upstream; SYNC sources need no
        // requests.
        if (v != null && this.sourceMode != QueueSubscription.SYNC) {
            long p = this.produced + 1L;

            if (p == (long) this.limit) {
                this.produced = 0L;
                this.upstream.request(p);
            } else {
                this.produced = p;
            }
        }

        return v;
    }

    @Override
    public final void run() {
        int missed;
        if (this.outputFixed) {
            missed = 1;

            do {
                if (this.cancelled) {
                    return;
                }

                // done is read before the wake-up signal, so the downstream pulls every item
                // queued before termination before it gets the terminal event.
                boolean d = this.done;
                this.downstream.onNext(null);
                if (d) {
                    this.cancelled = true;
                    Throwable ex = this.error;
                    if (ex != null) {
                        this.downstream.onError(ex);
                    } else {
                        this.downstream.onComplete();
                    }

                    this.worker.dispose();
                    return;
                }

                // Subtracts the work already handled. A nonzero result means drain was called in
                // the meantime, so another pass is needed.
                missed = this.addAndGet(-missed);
            } while (missed != 0);
        } else if (this.sourceMode == QueueSubscription.SYNC) {
            Subscriber actual = this.downstream;
            SimpleQueue q = this.queue;
            long emitted = this.produced;
            missed = 1;

            while (true) {
                long r = this.requested.get();
                for (; emitted != r; ++emitted) {
                    Object v;
                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        this.cancelled = true;
                        this.upstream.cancel();
                        actual.onError(ex);
                        this.worker.dispose();
                        return;
                    }

                    if (this.cancelled) {
                        return;
                    }

                    // For a sync source, a null from poll marks the end of the data.
                    if (v == null) {
                        this.cancelled = true;
                        actual.onComplete();
                        this.worker.dispose();
                        return;
                    }

                    actual.onNext(v);
                }

                if (this.cancelled) {
                    return;
                }

                // All requested items have been delivered and the source has none left, so
                // completion is sent without waiting for another request.
                if (q.isEmpty()) {
                    this.cancelled = true;
                    actual.onComplete();
                    this.worker.dispose();
                    return;
                }

                // If no drain call arrived during the pass, emitted is saved and the counter is
                // released; otherwise the loop runs again with the new count.
                int w = this.get();
                if (missed == w) {
                    this.produced = emitted;
                    missed = this.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    missed = w;
                }
            }
        } else {
            Subscriber actual = this.downstream;
            SimpleQueue q = this.queue;
            long emitted = this.produced;
            missed = 1;

            while (true) {
                long r = this.requested.get();
                while (emitted != r) {
                    boolean d = this.done;

                    Object t;
                    boolean empty;
                    try {
                        t = q.poll();
                        if (t == null) {
                            empty = true;
                        } else {
                            empty = false;
                        }
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        this.cancelled = true;
                        this.upstream.cancel();
                        q.clear();
                        actual.onError(ex);
                        this.worker.dispose();
                        return;
                    }

                    if (this.checkTerminated(d, empty, actual)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    actual.onNext(t);
                    emitted += 1L;
                    // After every limit items, the consumed amount is taken off requested (unless
                    // demand is unbounded) and requested again upstream, so the queue never holds
                    // more than bufferSize.
                    if (emitted == (long) this.limit) {
                        if (r != Long.MAX_VALUE) {
                            r = this.requested.addAndGet(-emitted);
                        }

                        this.upstream.request(emitted);
                        emitted = 0L;
                    }
                }

                // Demand is used up, but termination can still be delivered without further
                // requests.
                if (emitted == r && this.checkTerminated(this.done, q.isEmpty(), actual)) {
                    return;
                }

                int w = this.get();
                if (missed == w) {
                    this.produced = emitted;
                    missed = this.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    missed = w;
                }
            }
        }
    }
}
