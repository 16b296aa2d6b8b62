package app.core;

import com.example.edcationcloud.data.entity.Result;
import com.example.edcationcloud.data.entity.WMRegisterReturn;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Polls the device's registration state outside the QR page's timer: poll() asks the server once
 * and hands the answer (0 registered, 9000003 not yet, -1000 request failed) to the register-state
 * store, which the service observes.
 */
public final class Poller {
    private static final Poller instance = new Poller();
    /**
     * The current 5-second loop. start() disposes it before making a new one, so only one loop
     * runs at a time.
     */
    private Disposable polling;

    private Poller() {
    }

    public static Poller getInstance() {
        return instance;
    }

    public void poll() {
        // Each poll gets its own observer, added to global_disposables so it can be disposed with
        // the rest.
        LockCheckDisposable observer = new LockCheckDisposable(
                value -> {
                    WMRegisterReturn state = (WMRegisterReturn) ((Result) value).getData();
                    // A null answer counts as not registered (9000003), the same as a false
                    // status.
                    int code = state != null && state.getRegisteredStatus() ? 0 : 9000003;
                    RegisterStateHandler.getInstance().checkRegisterState(new Result(code, "", null, -1));
                },
                error -> RegisterStateHandler.getInstance()
                        .checkRegisterState(new Result(-1000, ((Throwable) error).getMessage(), null, -1)),
                Functions.EMPTY_ACTION);
        // The request runs on io, and the answer is delivered on RxSchedulers.INSTANCE, where the
        // register-state store is told.
        AnalyticsReporter.getApi().getRegisterState()
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.INSTANCE)
                .subscribe(observer);
        DisposableRegistry.add(observer, "global_disposables");
    }

    /** Polls every 5 s until the device is registered (push type 46 starts it over). */
    public void start() {
        // Disposes the old loop first. Without this, two start() calls would poll twice every 5 s.
        RxSchedulers.dispose(polling);
        // The first tick comes at 0 s, so the first poll is immediate. Later ticks come at 5 s, 10
        // s and so on.
        polling = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.INSTANCE)
                .takeWhile(tick -> !RegisterStateHandler.getInstance().isRegistered())
                .subscribe(tick -> poll());
        DisposableRegistry.add(polling, "global_disposables");
    }
}
