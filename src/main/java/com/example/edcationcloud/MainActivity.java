package com.example.edcationcloud;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.edcationcloud.server.MainServer;
import com.hzsoft.rwt.R;

/**
 * Opened once a parent has bound the device (RegisterStateCallback): says so and starts the
 * app's service, which follows the registration state from then on.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Started, not bound, so the service keeps running after this screen finishes. Starting it
     * again only calls onStartCommand again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, MainServer.class));
    }
}
