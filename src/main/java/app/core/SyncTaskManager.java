package app.core;

import com.example.edcationcloud.data.entity.SyncItem;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import rikka.shizuku.SharedInitializer;

/**
 * The syncs with the parent's server: 1 the package/class policy, 2 the sidebar ids, 3 the
 * violation rules, 4 the parent's app list. Running one asks the server on an io thread and hands
 * the answer to its handler (the shared initialiser's ids 27-29, DeviceAppListCallback). Push type
 * 15 runs one by id, type 34 runs all.
 */
public final class SyncTaskManager {
    public final ArrayList<SyncItem> items = new ArrayList<>();

    public SyncTaskManager() {
        // Ids 1 to 4 must match the cases in run. The last sync time starts at 0, meaning never
        // synced.
        items.add(new SyncItem(1, "packageClassInfo", 0L, null, -1L, false, false));
        items.add(new SyncItem(2, "sidebarInfo", 0L, null, -1L, false, false));
        items.add(new SyncItem(3, "violation", 0L, null, -1L, false, false));
        items.add(new SyncItem(4, "deviceAppList", 0L, null, -1L, false, false));
    }

    public final void runTaskById(int id) {
        for (SyncItem item : items) {
            if (item.getId() == id) {
                run(item);
                return;
            }
        }
        // An id with no task only logs, so a push naming an unknown sync is dropped.
        AppLog.error(StringFormat.formatWithPrefix(id, "runTaskById()...no task:"));
    }

    public final void syncAll() {
        for (SyncItem item : items) {
            // Tasks still running are skipped by run, so syncAll never doubles one.
            run(item);
        }
    }

    private void run(SyncItem item) {
        Observable request;
        Function1 handler;
        switch (item.getId()) {
            case 1:
                request = AnalyticsReporter.getApi().getPackageClassInfo();
                handler = SharedInitializer.PACKAGE_POLICY_SYNC;
                break;
            case 2:
                request = AnalyticsReporter.getApi().getSidebarInfo();
                handler = SharedInitializer.SIDEBAR_SYNC;
                break;
            case 3:
                request = AnalyticsReporter.getApi().getViolation();
                handler = SharedInitializer.VIOLATION_SYNC;
                break;
            default:
                // Id 4, and any id without its own case, goes to the device app list.
                request = AnalyticsReporter.getApi().getDeviceAppList();
                handler = new DeviceAppListCallback(0, null, false);
        }
        // A sync still running is not started twice.
        if (RxSchedulers.isRunning(item.getDisposable())) {
            return;
        }
        LockCheckDisposable observer = new LockCheckDisposable(
                value -> {
                    handler.invoke(value);
                    // The time is recorded only after the handler returns. A failed request, or a
                    // handler that throws, leaves the last sync time as it was.
                    item.setLastSyncTime(System.currentTimeMillis());
                },
                error -> AppLog.error(TextFormat.concatWithException(item.getTitle() + " sync failed:", (Throwable) error)),
                Functions.EMPTY_ACTION);
        // The observer is stored before subscribing, so a second run arriving while the request is
        // in flight sees it running.
        item.setDisposable(observer);
        // subscribeOn returns at once. The network call and the handler both run on an io thread.
        request.subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
