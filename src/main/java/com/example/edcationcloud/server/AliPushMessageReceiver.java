package com.example.edcationcloud.server;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.example.edcationcloud.data.entity.PushMessage;
import com.example.edcationcloud.data.entity.PushResult;

import app.core.AppLog;
import app.core.JsonUtil;
import app.core.PushMessageHandler;

/**
 * The app's push receiver (declared in the manifest): the push SDK hands it each message the
 * parent's server pushes, a JSON PushMessage (source, type, content); it becomes a PushResult
 * stamped with the time it arrived and goes to PushMessageHandler. A message that cannot be read
 * or handled is logged and dropped.
 */
public final class AliPushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        String json = message.getContent();
        AppLog.info("AliPush =>onMessage:" + json);
        try {
            // A null result, JSON that gives no PushMessage, is dropped with its own log line
            // rather than as a parse error.
            PushMessage push = JsonUtil.fromJson(PushMessage.class, json);
            if (push == null) {
                AppLog.error("AliPush =>message dropped, not a push message:" + json);
                return;
            }
            // The time stamped on the result is the arrival time here, not a time carried in the
            // message.
            PushMessageHandler.handlePushResult(
                    new PushResult(push.getSource(), push.getType(), push.getContent(), System.currentTimeMillis()));
        } catch (Exception e) {
            // Catches everything, so a bad message never throws out of the push SDK's callback.
            AppLog.error("AliPush =>message dropped:" + json + " error:" + e);
        }
    }
}
