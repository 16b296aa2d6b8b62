package app.core;

/** Gives the parent's focus apps as stored now. */
public final class FocusAppHolder {
    private FocusAppHolder() {
    }

    public static FocusAppConfig getInstance() {
        return new FocusAppConfig();
    }
}
