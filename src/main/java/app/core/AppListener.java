package app.core;

/**
 * What the app does when the system closes its dialogs (home key, recent apps, ...); App holds
 * one in appListener and SystemDialogReceiver calls it.
 */
public interface AppListener {
    void onSystemDialogsClosed(String reason);
}
