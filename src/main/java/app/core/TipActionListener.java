package app.core;

/**
 * Told which button of the permission tip (TipDialog mode 0) was pressed: confirm opens the
 * settings page, "already set" and skip move the wizard on.
 */
public interface TipActionListener {
    /**
     * Confirm: the tip's button that opens the settings page.
     */
    void onConfirm();

    void onHasSet();

    void onSkip();
}
