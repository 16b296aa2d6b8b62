package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import rikka.shizuku.ParentServerApi;
import rikka.shizuku.SharedInitializer;

/** Holds the parent's server API, made on first use by the shared initialiser (SharedInitializer id 26). */
public final class AnalyticsReporter {
    /**
     * The server API is built on the first getApi() call, not when the class loads.
     */
    private static final Lazy api = LazyKt.lazy(SharedInitializer.SERVER_API);

    /** The reporter whose callback the QR page clears once the device is registered. */
    public static final AnalyticsReporter shared = new AnalyticsReporter();

    /** The same reporter, as the push channel's registration callback (TaskListener) names it. */
    public static final AnalyticsReporter instance = shared;

    /** The same reporter, as the app-list answer's log (DeviceAppListCallback) names it. */
    public static final AnalyticsReporter current = shared;

    /**
     * One field behind shared, instance and current alike: a callback set through any of these
     * names replaces the one set through another.
     */
    private Object callback;

    private AnalyticsReporter() {
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    /**
     * Reports this device's push id (Registry.tag) after the push registration succeeded; the
     * callback hears the answer. The upload request joins with the push channel: until the
     * server call is added, the id is only logged.
     */
    public void report(Object callback) {
        this.callback = callback;
        // Logged at info level; with no log tree planted, the id leaves no trace at all.
        AppLog.info("push id to report: " + Registry.tag);
    }

    public static ParentServerApi getApi() {
        return (ParentServerApi) api.getValue();
    }
}
