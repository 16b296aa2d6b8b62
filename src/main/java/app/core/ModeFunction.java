package app.core;

/** One of BackpressureHelper's shared lambda instances (R8 group, told apart by kind; no caller runs it). */
public final class ModeFunction {
    /**
     * kind is the only state, and no method here reads it.
     */
    public final int kind;

    public ModeFunction(int kind) {
        this.kind = kind;
    }
}
