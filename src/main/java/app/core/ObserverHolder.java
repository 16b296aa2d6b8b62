package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.oo0;

/**
 * Holds the one screen-lock controller (oo0), made on first use; push type 1 sets its realtime
 * lock.
 */
public final class ObserverHolder {
    private static final Lazy observer = LazyKt.lazy(() -> new oo0());

    public static oo0 getObserver() {
        return (oo0) observer.getValue();
    }
}
