package com.example.edcationcloud.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Observer;

import app.core.AppLog;
import app.core.ComponentCallbackListener;
import app.core.RegisterStateHandler;

/**
 * The app's background service. While it runs it follows the device's registration state
 * (ComponentCallbackListener kind 1): registered starts control once the user has unlocked the
 * device, unregistered resets the device flag.
 */
public class MainServer extends Service {
    /** The last registration state seen; null until the first one arrives. */
    public Boolean exitState;

    /**
     * Kept in a field so onDestroy removes the very observer that onCreate added.
     */
    private final Observer registerStateObserver = new ComponentCallbackListener(this, 1)::onResult;

    @Override
    public void onCreate() {
        super.onCreate();
        // observeForever has no lifecycle owner, so the observer stays until onDestroy removes it.
        RegisterStateHandler.getInstance().registerState.observeForever(registerStateObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.info("MainServer onStartCommand");
        // Sticky: after the system kills the service it recreates it, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        RegisterStateHandler.getInstance().registerState.removeObserver(registerStateObserver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
