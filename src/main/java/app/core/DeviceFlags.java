package app.core;

import com.example.edcationcloud.data.entity.SystemLogItemKt;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the system log's state (SystemLogRepository), made on first use; getEnabledFlag is the
 * "outside" value a system-log row records.
 */
public final class DeviceFlags {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still make one
     * repository.
     */
    private static final Lazy state = LazyKt.lazy(() -> new SystemLogRepository());

    public static SystemLogRepository getState() {
        return (SystemLogRepository) state.getValue();
    }

    public static int getEnabledFlag() {
        return getState().enabled ? SystemLogItemKt.LOG_OUTSIDE_STATE_TRUE : SystemLogItemKt.LOG_OUTSIDE_STATE_FALSE;
    }
}
