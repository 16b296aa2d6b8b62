// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push), which cannot be
// had here (nor its push servers): one local push channel. register answers a device id (made
// once, or the one a run or test gives) or the failure a run or test sets, on the main thread as
// the SDK does; a successful register connects the channel and tells the connection listener;
// deliver hands a message (the JSON the parent's server sends) to the app's receiver declared for
// MessageReceiver.ACTION_RECEIVE, while the channel is connected.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.PushControlService;

import java.util.UUID;

public final class PushServiceFactory {
    private static final Channel CHANNEL = new Channel();

    private PushServiceFactory() {
    }

    /** Starts the channel for the app; a new start forgets the listener and the connection. */
    public static void init(Context context) {
        synchronized (CHANNEL) {
            CHANNEL.context = context.getApplicationContext();
            CHANNEL.listener = null;
            CHANNEL.connected = false;
        }
    }

    public static CloudPushService getCloudPushService() {
        return CHANNEL;
    }

    public static PushControlService getPushControlService() {
        return CHANNEL;
    }

    /** Run/test control: registrations succeed from now on, with this id (null: one made here). */
    public static void answerRegister(String deviceId) {
        synchronized (CHANNEL) {
            CHANNEL.answerId = deviceId;
            CHANNEL.failCode = null;
        }
    }

    /** Run/test control: registrations and reconnects fail with this code and message. */
    public static void failRegister(String code, String message) {
        synchronized (CHANNEL) {
            CHANNEL.failCode = code;
            CHANNEL.failMessage = message;
        }
    }

    /** Run/test control: the connection drops with this code and message. */
    public static void disconnect(String code, String message) {
        CHANNEL.post(() -> CHANNEL.setConnected(false, code, message));
    }

    /** Run/test control: the server pushes a message; false when the channel is not connected. */
    public static boolean deliver(String json) {
        Context context;
        synchronized (CHANNEL) {
            if (!CHANNEL.connected) {
                Log.w("PushServiceFactory", "not connected, message not delivered: " + json);
                return false;
            }
            context = CHANNEL.context;
        }
        Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName());
        intent.putExtra(MessageReceiver.EXTRA_MESSAGE_ID, UUID.randomUUID().toString());
        intent.putExtra(MessageReceiver.EXTRA_CONTENT, json);
        context.sendBroadcast(intent);
        return true;
    }

    private static final class Channel implements CloudPushService, PushControlService {
        Context context;
        ConnectionChangeListener listener;
        boolean connected;
        String deviceId;
        String answerId;
        String failCode;
        String failMessage;

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            post(() -> {
                String code;
                String message;
                synchronized (this) {
                    code = failCode;
                    message = failMessage;
                    if (code == null) {
                        deviceId = answerId != null ? answerId
                                : UUID.randomUUID().toString().replace("-", "");
                    }
                }
                if (code != null) {
                    callback.onFailed(code, message);
                } else {
                    callback.onSuccess("success");
                    setConnected(true, null, null);
                }
            });
        }

        @Override
        public synchronized void setConnectionChangeListener(ConnectionChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void reconnect() {
            post(() -> {
                String code;
                String message;
                synchronized (this) {
                    code = deviceId == null && failCode == null ? "PUSH_NOT_REGISTERED" : failCode;
                    message = failMessage;
                }
                setConnected(code == null, code, message);
            });
        }

        void setConnected(boolean connected, String code, String message) {
            ConnectionChangeListener listener;
            synchronized (this) {
                this.connected = connected;
                listener = this.listener;
            }
            if (listener == null) {
                return;
            }
            if (connected) {
                listener.onConnect();
            } else {
                listener.onDisconnect(code, message);
            }
        }

        void post(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
