package app.core;

/**
 * The model loader used when every matching loader is busy building: it loads nothing.
 */
public final class EmptyLoader implements ModelLoader {
    public final int kind;

    public EmptyLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }
}
