package app.core;

import android.content.Intent;

/** Starts an activity whose result the caller waits for. */
public interface ActivityResultStarter {
    /**
     * requestCode comes back with the result, telling the caller's requests apart.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
