package com.example.edcationcloud.server;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.core.AppLog;
import app.core.ScreenStopCallback;

/**
 * The screen-capture service: started with the screen-capture permission's answer (extras
 * "resultCode" and "data"), it holds the media projection; when the system stops the projection
 * (ScreenStopCallback) the service stops too.
 */
public class ScreenService extends Service {
    public final String logTag = "ScreenService";

    public MediaProjection mediaProjection;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated like a missing permission answer.
        Intent data = intent == null ? null : intent.getParcelableExtra("data");
        if (data == null) {
            AppLog.error(logTag + ", no screen-capture permission given");
            stopSelf();
            return START_NOT_STICKY;
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Without a resultCode the answer counts as cancelled. getMediaProjection then returns
        // null and no callback is registered.
        mediaProjection = manager.getMediaProjection(intent.getIntExtra("resultCode", Activity.RESULT_CANCELED), data);
        if (mediaProjection != null) {
            // The stop callback runs on the main thread.
            mediaProjection.registerCallback(new ScreenStopCallback(this), new Handler(Looper.getMainLooper()));
        }
        // Not sticky: a restart would have no permission answer to use.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaProjection != null) {
            // Stopping the projection ends the capture along with the service.
            mediaProjection.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
