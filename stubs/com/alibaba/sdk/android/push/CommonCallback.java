// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push), which cannot be
// had here: the callback the SDK tells the result of a call such as register.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
