package app.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Moves upstream signals onto the scheduler worker and delivers them downstream within the
 * requested amount. The inherited counter tracks pending drain passes.
 */
public final class ObserveOnSubscriber extends AbstractQueueSubscription implements ReactiveSubscriber, Runnable {
    public final Subscriber downstream;
    public Sized queue;
    public boolean outputFixed;
    public Cancellable upstream;
    public volatile boolean done;
    public volatile boolean cancelled;
    public Throwable error;
    public final int bufferSize;
    public final int limit;
    public final AtomicLong requested;
    public int sourceMode;
    public long produced;
    public final SchedulerWorker worker;

    public ObserveOnSubscriber(Subscriber actual, SchedulerWorker worker, int bufferSize) {
        this.worker = worker;
        this.bufferSize = bufferSize;
        this.requested = new AtomicLong();
        // The replenish threshold is three quarters of the buffer: 128 gives 96, so upstream is
        // asked for more after 96 items are consumed.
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
     * An error ends the stream at once and drops queued items; completion waits until the queue is
     * empty.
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
        if (SubscriptionValidator.validate(n)) {
            BackpressureHelper.addRequested(this.requested, n);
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
            // cancelled and clears it.
            if (getAndIncrement() == 0) {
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
            // In async fused mode the item already sits in the upstream's queue, so only a drain
            // is needed.
            if (this.sourceMode == 2) {
                drain();
            } else {
                // A full queue means upstream sent more than was requested. Upstream is cancelled
                // and the drain delivers the error.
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
    public final void onSubscribe(Cancellable s) {
        if (SubscriptionValidator.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof FuseableSubscription) {
                CountedSource qs = (FuseableSubscription) s;
                int mode = qs.requestFusion();
                // Sync fusion: the upstream queue is the whole source, so it counts as done at
                // once and nothing is requested.
                if (mode == 1) {
                    this.sourceMode = 1;
                    this.queue = qs;
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    return;
                }

                // Async fusion still needs an initial request to start the upstream producing.
                if (mode == 2) {
                    this.sourceMode = 2;
                    this.queue = qs;
                    this.downstream.onSubscribe(this);
                    s.request(this.bufferSize);
                    return;
                }
            }

            this.queue = new BoundedSpscQueue(this.bufferSize);
            this.downstream.onSubscribe(this);
            s.request(this.bufferSize);
        }

    }

    public final void drain() {
        // Only the call that raises the counter from 0 schedules a pass; later calls are handled
        // by the pass already running.
        if (getAndIncrement() == 0) {
            this.worker.schedule(this);
        }

    }

    @Override
    public final int requestFusion() {
        this.outputFixed = true;
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final void onError(Throwable t) {
        // An error arriving after termination goes to the global handler instead of downstream.
        if (this.done) {
            CursorUtil.handleError(t);
        } else {
            this.error = t;
            this.done = true;
            drain();
        }

    }

    @Override
    public final Object poll() {
        Object v = this.queue.poll();

        // Sync mode is never replenished; in other modes, every limit polled items request that
        // many more from upstream.
        if (v != null && this.sourceMode != 1) {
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

                // done is read before signalling, so items queued before completion are pulled
                // ahead of the terminal event.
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

                missed = this.addAndGet(-missed);
            } while (missed != 0);
        } else if (this.sourceMode == 1) {
            Subscriber actual = this.downstream;
            Sized q = this.queue;
            long emitted = this.produced;
            missed = 1;

            while (true) {
                long r = this.requested.get();
                // In sync mode a null from poll means the source has ended.
                for (; emitted != r; ++emitted) {
                    Object v;
                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        ErrorReporter.report(ex);
                        this.cancelled = true;
                        this.upstream.cancel();
                        actual.onError(ex);
                        this.worker.dispose();
                        return;
                    }

                    if (this.cancelled) {
                        return;
                    }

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

                // Demand is met and nothing is left, so completion is sent without waiting for
                // further requests.
                if (q.isEmpty()) {
                    this.cancelled = true;
                    actual.onComplete();
                    this.worker.dispose();
                    return;
                }

                // The pass exits only if no new drain was requested meanwhile; otherwise it loops
                // again with the newer count.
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
            Sized q = this.queue;
            long emitted = this.produced;
            missed = 1;

            while (true) {
                long r = this.requested.get();
                while (emitted != r) {
                    // done is read before polling, so an empty poll with done set means no more
                    // items can arrive.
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
                        ErrorReporter.report(ex);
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
                    // Every limit items, that amount is taken off requested (unless demand is
                    // unbounded at Long.MAX_VALUE), and the same amount is requested from
                    // upstream.
                    if (emitted == (long) this.limit) {
                        if (r != Long.MAX_VALUE) {
                            r = this.requested.addAndGet(-emitted);
                        }

                        this.upstream.request(emitted);
                        emitted = 0L;
                    }
                }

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
