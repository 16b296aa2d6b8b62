package rikka.shizuku;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambdas over a captured object, merged into one class: kind picks the body. Kind 5 runs on
 * the package policy 500 ms after the accessibility service refreshes (SharedInitializer ids
 * 16/17); its body is not in this program, so it fails plainly.
 */
public final class PolicyRecheck extends Lambda implements Function1 {
    /**
     * The object the lambda body works on; for kind 5 it is the package policy.
     */
    public final Object target;
    public final int kind;

    public PolicyRecheck(Object target, int kind) {
        // Arity 1, so callers reach this through invoke(Object).
        super(1);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        throw new UnsupportedOperationException("no body for kind " + kind);
    }
}
