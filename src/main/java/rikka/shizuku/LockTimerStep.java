package rikka.shizuku;

import com.example.edcationcloud.App;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;

/** Rx steps of the screen lock's follow-up timers, told apart by kind. */
public final class LockTimerStep implements Function, Consumer {
    public final int kind;

    public LockTimerStep(int kind) {
        this.kind = kind;
    }

    /** Kind 8: one second after the overlay is added the screen is locked again. */
    @Override
    public Object apply(Object tick) {
        if (kind == 8) {
            // Unit is returned so the stream still emits a value to the consumer step.
            App.instance.lockScreen();
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("LockTimerStep " + kind + " has no map body");
    }

    /** Kinds 4 and 9 end the timers: the mapping step has done the work. */
    @Override
    public void accept(Object result) {
        // Other kinds throw, so a consumer built with the wrong kind fails on its first value.
        if (kind != 4 && kind != 9) {
            throw new IllegalStateException("LockTimerStep " + kind + " has no consumer body");
        }
    }
}
