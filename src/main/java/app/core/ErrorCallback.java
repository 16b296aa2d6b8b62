package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The result and error functions of MdmControl.subscribe, told apart by kind: 4 hands the MDM
 * app's answer to the callback, 5 (an error) hands it "", as an inactive MDM does.
 */
public final class ErrorCallback extends Lambda implements Function1 {
    public final int kind;
    public final ResultCallback2 callback;

    public ErrorCallback(int kind, ResultCallback2 callback) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // Only kind 4 passes the value on. Every other kind gives "", so an error reads the same
        // as an empty answer.
        callback.accept(kind == 4 ? value : "");
        return Unit.INSTANCE;
    }
}
