package app.core;

import com.example.edcationcloud.data.entity.InstalledDeviceAppData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The steps of DeviceAppListCallback's refresh for the parent's request id, told apart by kind:
 * 24 uploads the installed-app record (on the io thread), 25 logs the server's answer, 26 the
 * failure.
 */
public final class SyncCallback extends Lambda implements Function1 {
    public final int kind;
    public final Long id;

    public SyncCallback(int kind, Long id) {
        super(1);
        this.kind = kind;
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 24:
                // blockingFirst waits for the server's answer on the calling thread, so this kind
                // must run off the main thread.
                return AnalyticsReporter.getApi().uploadDeviceAppList((InstalledDeviceAppData) value).blockingFirst();
            case 25:
                AppLog.info("uploadDeviceAppList()...id:" + id + "...result:" + value);
                return Unit.INSTANCE;
            case 26:
                AppLog.error("uploadDeviceAppList()...id:" + id + "...failed:" + value);
                return Unit.INSTANCE;
            // Kinds other than 24 to 26 throw. Every caller must pass one of these.
            default:
                throw new IllegalStateException("SyncCallback " + kind + " has no body yet");
        }
    }
}
