// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push), which cannot be
// had here: the push channel's connection; the listener hears when it connects or drops, and
// reconnect tries the channel again.
package com.alibaba.sdk.android.push;

public interface PushControlService {
    void setConnectionChangeListener(ConnectionChangeListener listener);

    void reconnect();

    interface ConnectionChangeListener {
        void onConnect();

        void onDisconnect(String code, String msg);
    }
}
