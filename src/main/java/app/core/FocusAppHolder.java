package app.core;

/** The focus-app list as the strategy page reaches it: the one ConfigSync holds. */
public final class FocusAppHolder {
    private FocusAppHolder() {
    }

    public static FocusAppConfig getInstance() {
        // It has no list of its own, so the strategy page and ConfigSync share one.
        return ConfigSync.getConfig();
    }
}
