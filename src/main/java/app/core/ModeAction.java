package app.core;

/** One of BackpressureHelper's shared lambda instances (R8 group, told apart by kind; no caller runs it). */
public final class ModeAction {
    /**
     * kind is the only state, and no method here reads it.
     */
    public final int kind;

    public ModeAction(int kind) {
        this.kind = kind;
    }
}
