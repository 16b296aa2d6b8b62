package rikka.shizuku;

import android.view.View;
import android.view.WindowManager;

/** The overlay window manager: shows a window of a type, closes it again. */
public interface ey {
    void d(int type, View view, WindowManager.LayoutParams layoutParams);

    void b(View view, int type);
}
