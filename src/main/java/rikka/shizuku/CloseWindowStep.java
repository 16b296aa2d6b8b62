package rikka.shizuku;

import android.view.View;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Closes one overlay window: the type leaves OverlayWindowManager's registry, its view is detached,
 * and the remaining window with the highest priority is shown.
 */
final class CloseWindowStep implements Function1 {
    private final View view;
    private final OverlayWindowManager manager;
    private final int type;

    CloseWindowStep(View view, OverlayWindowManager manager, int type) {
        this.view = view;
        this.manager = manager;
        this.type = type;
    }

    @Override
    public Object invoke(Object value) {
        // Both maps drop the type before the scan below, so openWindow cannot pick the window that
        // is closing.
        manager.views.remove(type);
        manager.windowParams.remove(type);
        manager.removeView(view);
        // openWindow picks the highest-priority type among all registered views, whichever entry is
        // passed.
        for (Map.Entry<Integer, View> entry : manager.views.entrySet()) {
            // Null params keep the stored params for that entry's type. With no windows left, the
            // loop body never runs.
            manager.openWindow(entry.getKey(), entry.getValue(), null);
            break;
        }
        return Unit.INSTANCE;
    }
}
