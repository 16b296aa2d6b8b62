package rikka.shizuku;

/** Told by the download dialog when its app got installed (0). */
public interface InstallListener {
    /**
     * Called after the dialog is dismissed; the dialog only ever passes 0.
     */
    void onInstalled(int result);
}
