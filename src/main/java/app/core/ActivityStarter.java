package app.core;

import android.content.Intent;

/** Starts an activity for its caller. */
public interface ActivityStarter {
    /**
     * Unlike ActivityResultStarter, no result comes back to the caller.
     */
    void startActivity(Intent intent);
}
