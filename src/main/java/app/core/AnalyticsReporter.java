package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import rikka.shizuku.be0;
import rikka.shizuku.t6;

/** Holds the parent's server API, made on first use by the shared initialiser (t6 id 26). */
public final class AnalyticsReporter {
    private static final Lazy api = LazyKt.lazy(t6.B);

    /** The reporter whose callback the QR page clears once the device is registered. */
    public static final AnalyticsReporter shared = new AnalyticsReporter();

    private Object callback;

    private AnalyticsReporter() {
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public static be0 getApi() {
        return (be0) api.getValue();
    }
}
