// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push), which cannot be
// had here: the push service of the SDK; register asks for a device id and tells the callback the
// answer; getDeviceId is the id the service registered this device under.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    String getDeviceId();

    void register(Context context, CommonCallback callback);
}
