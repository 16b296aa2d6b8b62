package app.core;

import androidx.activity.Cancellable;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

public final class OnBackCancellable implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback callback;

    public OnBackCancellable(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // Removes the callback from the dispatcher's callback queue and drops this cancellable from
        // the callback.
        this.dispatcher.mOnBackPressedCallbacks.remove(this.callback);
        this.callback.removeCancellable(this);
    }
}
