package rikka.shizuku;

import app.core.DeviceAppUtils;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

// 异常交给 ga.J 处理后返回 true，表示已处理。
public class qr0 extends AbstractCoroutine {
    @Override
    public final boolean handleJobException(Throwable error) {
        // Always returns true after handing the error to ga.J.
        DeviceAppUtils.handleCoroutineException(getContext(), error);
        return true;
    }

    public qr0(CoroutineContext base, boolean flag) {
        super(base, true, flag);
    }
}
