package app.core;

/**
 * The browser controller as the push handler reaches it (the one BrowserControllerHolder holds): push type 6 sets its
 * mode and deregistration (13) clears its time ranges.
 */
public final class BackendHolder {
    public static BrowserDisableController getBackend() {
        return BrowserControllerHolder.getInstance();
    }
}
