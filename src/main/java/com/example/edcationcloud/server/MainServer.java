package com.example.edcationcloud.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service. Its registration-state work (ComponentCallbackListener kind 1)
 * joins with the registration job; this is the part the core needs: the service itself.
 */
public class MainServer extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
