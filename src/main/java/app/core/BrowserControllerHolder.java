package app.core;

/**
 * Holds the one BrowserDisableController, made on first use: push type 6 sets its mode (through
 * BackendHolder) and the browser provider reads its black list.
 */
public final class BrowserControllerHolder {
    // Not final: a test starts the app's browser state over, as a restart does.
    static BrowserDisableController instance;

    /**
     * The class lock makes concurrent first calls share one controller.
     */
    public static synchronized BrowserDisableController getInstance() {
        if (instance == null) {
            instance = new BrowserDisableController();
        }
        return instance;
    }
}
