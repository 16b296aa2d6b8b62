// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push), which cannot be
// had here: the push service of the SDK; getDeviceId is the id the service registered this device
// under.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();
}
