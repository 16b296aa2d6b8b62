package rikka.shizuku;

import com.example.edcationcloud.ui.views.ScreenLockView;

/**
 * Defers ScreenLockView.applyButtonVisibility with the captured lock flag and view.
 */
public final class qo0 implements Runnable {
    public final boolean a;
    public final ScreenLockView b;

    public qo0(boolean locked, ScreenLockView view) {
        this.a = locked;
        this.b = view;
    }

    @Override
    public final void run() {
        ScreenLockView.applyButtonVisibility(a, b);
    }
}
