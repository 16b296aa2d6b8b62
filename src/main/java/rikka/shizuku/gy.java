package rikka.shizuku;

import android.view.WindowManager;

import kotlin.jvm.functions.Function0;

/** Builds the fixed layout params of one overlay window type for hy's lazies. */
final class gy implements Function0 {
    private final hy manager;
    private final int kind;

    gy(hy manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public WindowManager.LayoutParams invoke() {
        switch (kind) {
            case 0:
                return hy.a(manager, 5);   // storage low
            case 1:
                return hy.a(manager, 1);   // scan, also used by clear data
            case 2:
                return hy.a(manager, 2);   // push message
            default:
                return hy.a(manager, 0);   // screen lock
        }
    }
}
