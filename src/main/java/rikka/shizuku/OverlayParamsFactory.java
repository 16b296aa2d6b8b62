package rikka.shizuku;

import android.view.WindowManager;

import kotlin.jvm.functions.Function0;

/** Builds the fixed layout params of one overlay window type for OverlayWindowManager's lazies. */
final class OverlayParamsFactory implements Function0 {
    private final OverlayWindowManager manager;
    private final int kind;

    OverlayParamsFactory(OverlayWindowManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public WindowManager.LayoutParams invoke() {
        // Maps kind to window type: 0 gives 5, 1 gives 1, 2 gives 2, and any other kind gives 0.
        // OverlayWindowManager passes 3 for the screen lock.
        switch (kind) {
            case 0:
                return OverlayWindowManager.createLayoutParams(manager, 5);   // storage low
            case 1:
                return OverlayWindowManager.createLayoutParams(manager, 1);   // scan, also used by clear data
            case 2:
                return OverlayWindowManager.createLayoutParams(manager, 2);   // push message
            default:
                return OverlayWindowManager.createLayoutParams(manager, 0);   // screen lock
        }
    }
}
