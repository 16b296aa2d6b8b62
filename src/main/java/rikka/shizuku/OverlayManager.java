package rikka.shizuku;

import android.view.View;
import android.view.WindowManager;

/** The overlay window manager: shows a window of a type, closes it again. */
public interface OverlayManager {
    /**
     * Registers the view under its type; the implementation decides which registered window is
     * actually shown.
     */
    void openWindow(int type, View view, WindowManager.LayoutParams layoutParams);

    /**
     * Takes the view and type that were passed to openWindow.
     */
    void closeWindow(View view, int type);
}
