package app.core;

import android.view.View;

/** A view's click and the exit of its screen, as BackpressureHelper's listener role takes them. */
public interface ViewActionListener {
    void onClick(View v);

    /**
     * Called when the view's screen is left, separately from clicks.
     */
    void onExit();
}
