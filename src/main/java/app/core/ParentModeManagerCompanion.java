package app.core;

/**
 * Companion of the parent-mode manager: callers read {@link #a} before asking {@link ParentModeManagerHolder#a()} for
 * the manager or {@link HatExitCheck#y(ParentModeManagerCompanion)} whether control has exited.
 */
public final class ParentModeManagerCompanion {
    /**
     * The only instance, created when the class loads; it has no state.
     */
    public static final ParentModeManagerCompanion instance = new ParentModeManagerCompanion();

    private ParentModeManagerCompanion() {
    }
}
