// Stand-in for AndroidX OnBackPressedCallback (androidx.activity), which cannot be had here: a
// back handler that can be switched off and removed from every dispatcher it was added to.
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    private boolean mEnabled;
    private final CopyOnWriteArrayList<Cancellable> mCancellables = new CopyOnWriteArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        mEnabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public final boolean isEnabled() {
        return mEnabled;
    }

    public final void remove() {
        for (Cancellable cancellable : mCancellables) {
            cancellable.cancel();
        }
    }

    public abstract void handleOnBackPressed();

    void addCancellable(Cancellable cancellable) {
        mCancellables.add(cancellable);
    }

    public void removeCancellable(Cancellable cancellable) {
        mCancellables.remove(cancellable);
    }
}
