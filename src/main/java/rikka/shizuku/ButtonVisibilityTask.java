/*
 * Defers a call to ScreenLockView.applyButtonVisibility with the locked flag and view captured at
 * construction, so the update can be posted and run later as a Runnable.
 */
package rikka.shizuku;

import com.example.edcationcloud.ui.views.ScreenLockView;

public final class ButtonVisibilityTask implements Runnable {
    public final boolean locked;
    public final ScreenLockView view;

    public ButtonVisibilityTask(boolean locked, ScreenLockView view) {
        this.locked = locked;
        this.view = view;
    }

    @Override
    public final void run() {
        ScreenLockView.applyButtonVisibility(locked, view);
    }
}
