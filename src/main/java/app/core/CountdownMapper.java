package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Kotlin lambdas of countdowns, told apart by kind. Kind 1: a 1-s tick to the seconds still left of max. */
public final class CountdownMapper extends Lambda implements Function1 {
    public final int kind;
    public final long max;

    public CountdownMapper(int kind, long max) {
        super(1);
        this.kind = kind;
        this.max = max;
    }

    @Override
    public Object invoke(Object tick) {
        if (kind != 1) {
            throw new IllegalStateException("CountdownMapper " + kind + " has no body yet");
        }
        // With max 60, tick 0 gives 60 left and tick 60 gives 0. A null tick throws on unboxing.
        return max - (Long) tick;
    }
}
