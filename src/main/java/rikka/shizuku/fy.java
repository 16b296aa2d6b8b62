package rikka.shizuku;

import android.view.View;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Closes one overlay window: the type leaves hy's registry, its view is detached, and the
 * remaining window with the highest priority is shown.
 */
final class fy implements Function1 {
    private final View view;
    private final hy manager;
    private final int type;

    fy(View view, hy manager, int type) {
        this.view = view;
        this.manager = manager;
        this.type = type;
    }

    @Override
    public Object invoke(Object value) {
        manager.g.remove(type);
        manager.h.remove(type);
        manager.e(view);
        // d picks the highest-priority type among all registered views, whichever entry is passed.
        for (Map.Entry<Integer, View> entry : manager.g.entrySet()) {
            manager.d(entry.getKey(), entry.getValue(), null);
            break;
        }
        return Unit.INSTANCE;
    }
}
