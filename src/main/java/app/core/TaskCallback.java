package app.core;

import com.example.edcationcloud.data.entity.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The two ends of the QR code request (QrCodeFragment.requestQrCode), handing its outcome to the
 * page's result task on the main thread: code 2 takes the server's Result and hands on its data,
 * code 3 takes the error and hands on null (the failure state).
 */
public final class TaskCallback extends Lambda implements Function1 {
    public final int code;
    public final TaskListener task;

    public TaskCallback(int code, TaskListener task) {
        super(1);
        this.code = code;
        this.task = task;
    }

    @Override
    public Object invoke(Object value) {
        Object data;
        // Any code but 2 is treated as the error end, and value must then be a Throwable.
        if (code == 2) {
            Result result = (Result) value;
            AppLog.info("getQrCode()...result:" + result);
            // The data may be null, which the task cannot tell apart from a failure.
            data = result.getData();
        } else {
            AppLog.error("getQrCode()...error:" + ((Throwable) value).getMessage());
            data = null;
        }
        // The request is answered on an IO thread; the task touches the page's views.
        RxSchedulers.INSTANCE.scheduleDirect(() -> task.accept(data));
        return Unit.INSTANCE;
    }
}
