package app.core;

/** Companion of TipDialog's second shared instance (TipDialog.secondInstance); kind 19. */
public final class IndexedProvider {
    public final int kind;

    public IndexedProvider(int kind) {
        this.kind = kind;
    }
}
