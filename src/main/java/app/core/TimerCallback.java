package app.core;

import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The QR page's 5-second timer: kind 0 (each tick) asks the server whether a parent has bound the
 * device and hands the answer to RegisterStateCallback (0 answer, 1 error) on the main thread;
 * kind 1 logs a timer error.
 */
public final class TimerCallback extends Lambda implements Function1 {
    public final QrCodeFragment fragment;
    public final int kind;

    public TimerCallback(QrCodeFragment fragment, int kind) {
        // Arity 1: the timer hands over one value per call.
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            LockCheckDisposable observer = new LockCheckDisposable(
                    new MapFunction(new RegisterStateCallback(fragment, 0), 28),
                    new MapFunction(new RegisterStateCallback(fragment, 1), 29),
                    Functions.EMPTY_ACTION);
            // The request runs on the io scheduler, and its answer comes back on
            // RxSchedulers.INSTANCE, the main thread.
            AnalyticsReporter.getApi().getRegisterState()
                    .subscribeOn(Schedulers.io())
                    .observeOn(RxSchedulers.INSTANCE)
                    .subscribe(observer);
            // Registered globally so the pending request can be disposed with the others.
            DisposableRegistry.add(observer, "global_disposables");
        } else {
            // For kind 1 the value must be a Throwable; anything else fails the cast.
            AppLog.error("QRCode timer error:" + ((Throwable) value).getMessage());
        }
        return Unit.INSTANCE;
    }
}
