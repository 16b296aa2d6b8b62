package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The download engine's service type: a TaskHandler made for it hands a stored start intent back
 * to onStartCommand. Nothing in the app starts it; downloads run through TaskNotifier.
 */
public final class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started and never bound.
        return null;
    }
}
