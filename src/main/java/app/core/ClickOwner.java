package app.core;

/** The owner of a two-button click listener (ClickListener): action 0 is its primary button. */
public interface ClickOwner {
    void onPrimaryClick();

    void onSecondaryClick();

    static void handlePrimaryClick(ClickOwner owner) {
        owner.onPrimaryClick();
    }

    static void handleSecondaryClick(ClickOwner owner) {
        owner.onSecondaryClick();
    }
}
