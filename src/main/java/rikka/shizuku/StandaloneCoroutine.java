package rikka.shizuku;

import app.core.DeviceAppUtils;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

// 异常交给 DeviceAppUtils.handleCoroutineException 处理后返回 true，表示已处理。
public class StandaloneCoroutine extends AbstractCoroutine {
    @Override
    public final boolean handleJobException(Throwable error) {
        // Always returns true after handing the error to DeviceAppUtils.handleCoroutineException.
        DeviceAppUtils.handleCoroutineException(getContext(), error);
        return true;
    }

    /**
     * The second super argument is always true; only the third, active, comes from the caller.
     */
    public StandaloneCoroutine(CoroutineContext base, boolean active) {
        super(base, true, active);
    }
}
