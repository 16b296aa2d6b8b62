/*
 * Starts the cloud push SDK and later checks whether its channel came up. The no-argument invoke
 * initializes the SDK on the app, registers it with a TaskListener callback, attaches a connection
 * listener and reports completion. When the MDM conditions hold, it schedules a five-second timer
 * whose subscriber wraps a second PushInitTask. That instance's one-argument invoke reads the
 * shared PushMessageHandler.connectionState and opens SettingsActivity only when the state is
 * false.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.PushControlService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.App;
import com.example.edcationcloud.ui.settings.SettingsActivity;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 初始化Push通道(阿里云推送)
 */
public final class PushInitTask extends Lambda implements Function1, Function0 {
    public final App app;

    public PushInitTask(final App app, final int kind) {
        // This is the Kotlin lambda arity: kind 1 gives 0 and any other kind gives 1, so the timer
        // instance built with kind 0 reports arity 1, matching its one-argument invoke.
        super(kind == 1 ? 0 : 1);
        this.app = app;
    }

    @Override
    public final Object invoke() {
        AppLog.info("initJPush()...isNetworkConnected:false");
        final App app = this.app;
        PushServiceFactory.init(app);

        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        final TaskListener cloudPushCallback = new TaskListener(cloudPushService, 8);

        final App appInstance = App.instance;
        // Registration is given the static App.instance rather than the app field, and a null
        // instance is passed through as null.
        cloudPushService.register(appInstance == null ? null : appInstance, cloudPushCallback);
        final PushControlService pushControlService = PushServiceFactory.getPushControlService();
        pushControlService.setConnectionChangeListener(new AliPushConnectionListener(pushControlService));

        CursorUtil.report(28, "Push 初始完成");

        // The follow-up check is scheduled only when MDM init has finished, MdmManager.mdmEnabled
        // is true and HatExitCheck reports no exit for the parent-mode instance.
        if (AccessibilityHelper.getInstance().isMDMInitFinished() && MdmManager.mdmEnabled && !HatExitCheck.isHatExited(ParentModeManagerCompanion.instance)) {

            Observable stream = Observable.timer(5L, TimeUnit.SECONDS);

            stream = stream.observeOn(RxSchedulers.INSTANCE);
            final PushInitTask task = new PushInitTask(app, 0);
            DisposableRegistry.add(stream.subscribe(new ErrorWrapper(task, 25)), "global_disposables");
        }

        return Unit.INSTANCE;
    }


    /**
     * Opens the settings screen when the push channel is not connected (connectionState false).
     */
    @Override
    public final Object invoke(Object tick) {
        // Comparing against Boolean.FALSE means a null state opens nothing; only an explicit false
        // starts the screen.
        if (Intrinsics.areEqual(PushMessageHandler.connectionState.getValue(), Boolean.FALSE)) {
            final Context context = this.app;
            final Intent intent = new Intent(context, SettingsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when an Activity is started from an Application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
