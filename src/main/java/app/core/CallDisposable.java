package app.core;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

/** The Disposable of a Retrofit call run by an Observable: disposing cancels the call. */
public final class CallDisposable implements Disposable {
    private final Call call;
    public volatile boolean disposed;

    public CallDisposable(Call call) {
        this.call = call;
    }

    @Override
    public void dispose() {
        // The flag is set before cancel, so code woken by the cancellation already sees isDisposed
        // true.
        disposed = true;
        call.cancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
