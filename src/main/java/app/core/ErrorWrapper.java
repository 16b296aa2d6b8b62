package app.core;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx functions of the app, told apart by id. Most ids hand the value to the captured Kotlin
 * function (as a Consumer or a map Function); the others have their own body below.
 */
public final class ErrorWrapper implements Consumer, Function {
    public final Object target;
    public final int id;

    public ErrorWrapper(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    /**
     * Every id behaves the same as a Consumer. Only apply tells the ids apart.
     */
    @Override
    public void accept(Object value) {
        ((Function1) target).invoke(value);
    }

    @Override
    public Object apply(Object value) {
        switch (id) {
            case 23:
                // The push popup's delay failed: the popup is shown all the same.
                AppLog.error("showPushMessage()...timer error:" + value);
                // It returns a value instead of rethrowing, so the chain goes on to the popup.
                return 0L;
            default:
                return ((Function1) target).invoke(value);
        }
    }
}
