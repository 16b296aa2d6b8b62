package app.core;

import java.util.concurrent.TimeUnit;

public final class OperatorWrapper extends UpstreamOperator {

    public final int kind;

    public final Object source;

    public OperatorWrapper(Observable observable, Object obj, int kind) {
        super(observable);
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        int kind = this.kind;
        Object o = source;
        // Kind 0 wraps error handling, kind 1 a predicate, and any other kind schedules delivery
        // on the TimeConstants scheduler.
        switch (kind) {
            case 0: {
                ErrorHandlingObserver errorObserver = new ErrorHandlingObserver(observer, (ErrorWrapper) o);
                this.upstream.subscribe(errorObserver);
                return;
            }
            case 1: {
                PredicateObserver predicateObserver = new PredicateObserver(observer, (ValuePredicate) o);
                this.upstream.subscribe(predicateObserver);
                return;
            }
            default:
                // onSubscribe is called before scheduling so the observer can dispose the task
                // before it runs.
                SubscriptionObserver disposable = new SubscriptionObserver(observer);
                observer.onSubscribe(disposable);
                TimeConstants timeConstants = (TimeConstants) o;
                ResultDelivery task = new ResultDelivery(this, disposable, 5);
                timeConstants.getClass();
                // A zero delay makes delivery run as soon as the scheduler allows; replace ties
                // the scheduled task to the disposable.
                DisposableHelper.replace(disposable, timeConstants.schedule(task, 0L, TimeUnit.NANOSECONDS));
        }
    }
}
