/*
 * Handles the response of a device-app-list request and always returns Unit.INSTANCE. It logs the
 * Result and takes its data as a list of ParentDeviceApp; when the result or its data is null, it
 * only logs. In mode 0 a forceRefresh starts a sync chain on the io scheduler. Then every listed
 * app not installed on the device is sent through a second io chain, whose observer is registered
 * under "global_disposables", and the received list is saved. In any other mode the received list
 * is merged with the list stored in preferences and saved.
 */
package app.core;

import com.example.edcationcloud.data.entity.InstalledDeviceApp;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceAppListCallback extends Lambda implements Function1 {
    public final int mode;
    public final Long parentAppId;
    public final boolean forceRefresh;

    public DeviceAppListCallback(int mode, Long parentAppId, boolean forceRefresh) {
        super(1);
        this.mode = mode;
        this.parentAppId = parentAppId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object invoke(Object response) {
        boolean installed;
        Result result = (Result) response;
        AppLog.debug("getDeviceAppList()...result:" + result);
        ResultHelper.logResult(AnalyticsReporter.current, 19, result, StringFormat.formatWithPrefix(this.mode, "-id:"), 4);
        List list = null;
        if (result != null) {
            list = (List) result.getData();
        }
        // Shared empty completion action for both subscriptions below.
        Action onComplete = Functions.EMPTY_ACTION;
        Long parentAppId = this.parentAppId;
        ResultHelper.logId(19, parentAppId);
        if (list != null) {
            if (this.mode == 0) {
                // Only a forced refresh starts the sync chain; the missing-app check below runs on
                // every mode-0 call.
                if (this.forceRefresh) {
                    Observable source = Observable.just("");
                    OperatorWrapper mapped = new OperatorWrapper(source, new ErrorWrapper(new ListSource(list, 1), 0), 1);
                    Observable chain = mapped.map(new ErrorWrapper(new SyncCallback(24, parentAppId), 1));
                    Observable scheduled = chain.subscribeOn(Schedulers.io());
                    SyncCallback successCallback = new SyncCallback(25, parentAppId);
                    ErrorWrapper successHandler = new ErrorWrapper(successCallback, 2);
                    SyncCallback failureCallback = new SyncCallback(25 + 1, parentAppId);
                    ErrorWrapper failureHandler = new ErrorWrapper(failureCallback, 3);
                    scheduled.subscribe(new LockCheckDisposable(successHandler, failureHandler, onComplete));
                }
                // Collects the listed apps whose package is not installed on the device.
                ArrayList missingApps = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ParentDeviceApp parentDeviceApp = (ParentDeviceApp) it.next();
                    installed = DeviceAppUtils.isAppInstalled(parentDeviceApp.getPackageName());
                    if (!installed) {
                        // Builds an entry from the parent app's name and package only; the
                        // remaining fields are filled with zeros and empty strings.
                        missingApps.add(new InstalledDeviceApp(parentDeviceApp.getName(), 0L, "", parentDeviceApp.getPackageName(), 3, "", "", 0, 0));
                    }
                }
                // An empty missing list skips the second chain entirely.
                if (!missingApps.isEmpty()) {
                    Observable source2 = Observable.just("");
                    OperatorWrapper mapped2 = new OperatorWrapper(source2, new ErrorWrapper(new UserLogConsumer(missingApps, 0), 4), 1);
                    Observable chain2 = mapped2.map(new IndexedConsumer(25));
                    Observable scheduled2 = chain2.subscribeOn(Schedulers.io());
                    IndexedConsumer successHandler2 = new IndexedConsumer(25 + 1);
                    IndexedConsumer failureHandler2 = new IndexedConsumer(26 + 1);
                    LockCheckDisposable observer = new LockCheckDisposable(successHandler2, failureHandler2, onComplete);
                    scheduled2.subscribe(observer);
                    DisposableRegistry.add(observer, "global_disposables");
                }
                // Saves the received list as is, without merging it with the stored one.
                ParentDeviceAppManager.updateParentDeviceApps(list);
            } else {
                // Merges the stored apps into the received list, skipping packages it already has.
                try {
                    // Parse or read failures land in the catch below, and then no update is made.
                    ArrayList stored = JsonUtil.fromJsonList(PrefsUtils.getString("parent_app", "parent_device_app_raw"), ParentDeviceApp.class, false);
                    // The merged list starts as a copy of the received list, so received entries
                    // come first and win over stored ones with the same package. Example: received
                    // [a, b] and stored [b, c] give [a, b, c], where b is the received entry.
                    ArrayList merged = new ArrayList(list);
                    outer:
                    for (Object next : stored) {
                        ParentDeviceApp storedApp = (ParentDeviceApp) next;
                        for (Object item : list) {
                            ParentDeviceApp added = (ParentDeviceApp) item;
                            if (Intrinsics.areEqual(storedApp.getPackageName(), added.getPackageName())) {
                                AppLog.debug("getDeviceAppList()...app already added:" + added);
                                // Skips this stored app entirely once any received app has the
                                // same package name.
                                continue outer;
                            }
                        }
                        merged.add(storedApp);
                    }
                    ParentDeviceAppManager.updateParentDeviceApps(merged);
                } catch (Exception e) {
                    AppLog.error(TextFormat.concatWithException("getDeviceAppList()...got error:", e));
                    e.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
