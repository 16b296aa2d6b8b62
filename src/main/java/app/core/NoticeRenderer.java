package app.core;

/** The overlay manager's companion object; `OverlayWindowManager.getInstance()` is its accessor. */
public final class NoticeRenderer {
    /**
     * This is the only instance, and the private constructor prevents any others.
     */
    public static final NoticeRenderer instance = new NoticeRenderer();

    private NoticeRenderer() {
    }
}
