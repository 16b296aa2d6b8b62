package app.core;

import android.content.Intent;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.App;
import com.example.edcationcloud.server.MainServer;

import io.reactivex.functions.Consumer;

/**
 * Rx consumers of the app that capture nothing, told apart by id (one merged class).
 */
public final class ActionConsumer implements Consumer {
    public final int id;

    public ActionConsumer(int id) {
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        // The id selects the body; an id with no case throws, so a new id needs its case here.
        switch (id) {
            case 3: {
                // 5 s after the push registration failed (TaskListener kind 8): register again.
                CloudPushService service = PushServiceFactory.getCloudPushService();
                // A fresh kind-8 listener, so another failed registration is handled the same way
                // again.
                service.register(App.instance, new TaskListener(service, 8));
                return;
            }
            case 5:
                // The device became registered (RegisterStateHandler): the app's service runs.
                App.instance.startService(new Intent(App.instance, MainServer.class));
                return;
            default:
                throw new IllegalStateException("ActionConsumer " + id + " has no body yet");
        }
    }
}
