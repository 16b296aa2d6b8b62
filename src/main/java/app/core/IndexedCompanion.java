package app.core;

/** Companion of TipDialog's first shared instance (TipDialog.firstInstance); kind 19. */
public final class IndexedCompanion {
    public final int kind;

    public IndexedCompanion(int kind) {
        this.kind = kind;
    }
}
