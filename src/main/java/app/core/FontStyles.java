package app.core;

/**
 * One class serving several small roles chosen by kind; kind 1 is the exit-password dialog's
 * companion ({@link SettingsDialog#dispatchQueue}).
 */
public final class FontStyles {
    public final int kind;

    public FontStyles(int kind) {
        this.kind = kind;
    }
}
