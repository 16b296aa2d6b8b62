/*
 * Writes debug and error lines to Android's log under the fixed tag MPS through one shared
 * instance, reached as the log field or instance().
 */
package app.core;

import android.util.Log;

/**
 * The push service's log (tag "MPS").
 */
public final class PushLogger {
    public static final PushLogger log = new PushLogger();

    private PushLogger() {
    }

    public static PushLogger instance() {
        return log;
    }

    public void d(String message) {
        Log.d("MPS", message);
    }

    public void e(String message, Throwable throwable) {
        Log.e("MPS", message, throwable);
    }
}
