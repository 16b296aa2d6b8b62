package app.core;

import androidx.activity.Cancellable;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import java.util.ArrayDeque;

public final class OnBackCancellable implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback handler;

    public OnBackCancellable(OnBackPressedDispatcher dispatcher, OnBackPressedCallback handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void cancel() {
        // Removes the handle from the dispatcher's callback queue and drops this cancellable from
        // the handle.
        ArrayDeque onBackPressedDispatcher = this.dispatcher.mOnBackPressedCallbacks;
        OnBackPressedCallback handle = this.handler;
        onBackPressedDispatcher.remove(handle);
        handle.removeCancellable(this);
    }
}
