// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push), which cannot be
// had here: the base of the app's push receiver. The SDK hands a pushed message to the receiver
// the app declares in its manifest for ACTION_RECEIVE; this turns the intent into onMessage.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_MESSAGE_ID = "msgid";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    protected abstract void onMessage(Context context, CPushMessage message);
}
