// Stand-in for the push SDK's log (com.taobao.accs.utl.ALog, Alibaba Cloud push), which cannot be
// had here: writes to android.util.Log, with the key/value pairs after the message.
package com.taobao.accs.utl;

import android.util.Log;

import java.util.Arrays;

public final class ALog {

    private ALog() {
    }

    public static void i(String tag, String message, Object... kvs) {
        Log.i(tag, kvs.length == 0 ? message : message + " " + Arrays.toString(kvs));
    }

    public static void e(String tag, String message, Throwable throwable, Object... kvs) {
        Log.e(tag, kvs.length == 0 ? message : message + " " + Arrays.toString(kvs), throwable);
    }
}
