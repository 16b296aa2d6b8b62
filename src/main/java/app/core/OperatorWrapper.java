package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

public final class OperatorWrapper extends UpstreamOperator {

    public final int kind;

    public final Object source;

    public OperatorWrapper(Observable observable, Object source, int kind) {
        super(observable);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // Kind 0 wraps error handling, kind 1 maps each value, and any other kind subscribes
        // upstream on the given scheduler.
        switch (this.kind) {
            case 0: {
                // An upstream error is turned into the value the function returns for it.
                new ObservableOnErrorReturn(this.upstream, (ErrorWrapper) this.source).subscribe(observer);
                return;
            }
            case 1: {
                new ObservableMap(this.upstream, (Function) this.source).subscribe(observer);
                return;
            }
            default:
                new ObservableSubscribeOn(this.upstream, (Scheduler) this.source).subscribe(observer);
        }
    }
}
