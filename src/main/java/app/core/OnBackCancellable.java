package app.core;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ArrayDeque;

public final class OnBackCancellable implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final CallbackHandle handler;

    public OnBackCancellable(OnBackPressedDispatcher dispatcher, CallbackHandle handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void cancel() {
        // Removes the handle from the dispatcher's callback queue and drops this cancellable from
        // the handle.
        ArrayDeque onBackPressedDispatcher = this.dispatcher.mOnBackPressedCallbacks;
        CallbackHandle handle = this.handler;
        onBackPressedDispatcher.remove(handle);
        handle.cancellables.remove(this);
    }
}
