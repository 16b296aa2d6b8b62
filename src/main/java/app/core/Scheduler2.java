package app.core;

import kotlin.Unit;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * A small R8-merged class whose kind says what it stands for: kind 0 is the result a Retrofit
 * call's result observer (TaskListener) hands on, kind 18 the policy task push type 34 runs
 * (PushMessageHandler). Their other members are added by the owners of those callers.
 */
public final class Scheduler2 implements Runnable {
    /** Retrofit's converter for a Unit result (BuiltInConverters): the body is closed. */
    public static final Converter<ResponseBody, Unit> unitConverter = body -> {
        // A Unit result needs none of the body, and closing it releases the response.
        body.close();
        return Unit.INSTANCE;
    };

    public final int kind;

    public Scheduler2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 18 is a task. Every other kind throws here, kind 0 included.
        switch (kind) {
            case 18:
                // The policy task (push type 34): every policy sync runs again.
                StateHolder.getSyncTaskManager().syncAll();
                return;
            default:
                throw new IllegalStateException("Scheduler2 " + kind + " is not a task");
        }
    }
}
