package app.core;

import com.alibaba.sdk.android.push.PushControlService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambdas of the app that capture one object, told apart by id (one merged class). Each
 * id's body is added together with the class it works on (see NAMES.md: 6, 12, 18, 19).
 */
public final class ShizukuTask extends Lambda implements Function1 {
    public final Object target;
    public final int id;

    public ShizukuTask(Object target, int id) {
        super(1);
        this.target = target;
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        switch (id) {
            case 19:
                // The push channel's reconnect attempt, 30 s after it dropped (AliPushConnectionListener).
                ((PushControlService) target).reconnect();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ShizukuTask " + id + " has no body yet");
        }
    }
}
