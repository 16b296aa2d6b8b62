// Stand-in for AndroidX OnBackPressedDispatcher (androidx.activity), which cannot be had here. Back
// goes to the most recently added enabled callback, or to the fallback when none is enabled. Each
// added callback gets an OnBackCancellable (the app's copy of the library's own) to remove it.
package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

import app.core.OnBackCancellable;

public final class OnBackPressedDispatcher {
    private final Runnable mFallbackOnBackPressed;
    public final ArrayDeque<OnBackPressedCallback> mOnBackPressedCallbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        mFallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void addCallback(OnBackPressedCallback onBackPressedCallback) {
        addCancellableCallback(onBackPressedCallback);
    }

    Cancellable addCancellableCallback(OnBackPressedCallback onBackPressedCallback) {
        mOnBackPressedCallbacks.add(onBackPressedCallback);
        OnBackCancellable cancellable = new OnBackCancellable(this, onBackPressedCallback);
        onBackPressedCallback.addCancellable(cancellable);
        return cancellable;
    }

    public void onBackPressed() {
        Iterator<OnBackPressedCallback> iterator = mOnBackPressedCallbacks.descendingIterator();
        while (iterator.hasNext()) {
            OnBackPressedCallback callback = iterator.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (mFallbackOnBackPressed != null) {
            mFallbackOnBackPressed.run();
        }
    }
}
