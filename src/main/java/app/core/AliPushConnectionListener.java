/*
 * Reacts to the push connection going up or down. Both callbacks first dispose the subscription
 * held in Registry.secondary, report an event through CursorUtil, and publish true or false to
 * PushMessageHandler.connectionState. A disconnect also starts a 30-second timer when
 * ManagementUtils.isAvailable(App.instance) holds. When that timer fires, a ShizukuTask built from
 * the stored service runs. That timer's subscription is stored back in Registry.secondary, so the
 * next connect or disconnect cancels it.
 */
package app.core;

import com.alibaba.sdk.android.push.PushControlService;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import com.example.edcationcloud.App;

public final class AliPushConnectionListener implements PushControlService.ConnectionChangeListener {
    public final PushControlService service;

    public AliPushConnectionListener(PushControlService pushControlService) {
        this.service = pushControlService;
    }

    @Override // com.alibaba.sdk.android.push.PushControlService.ConnectionChangeListener
    public final void onConnect() {
        // Disposing first cancels any retry timer queued by an earlier disconnect, so it cannot
        // fire after the link is already up.
        RxSchedulers.dispose(Registry.secondary);
        CursorUtil.report(28, "阿里云推送连接成功");
        PushMessageHandler.connectionState.setValue(Boolean.TRUE);
        AppLog.info("AliPush =>阿里云推送连接成功");
    }

    @Override // com.alibaba.sdk.android.push.PushControlService.ConnectionChangeListener
    public final void onDisconnect(String code, String msg) {
        AppLog.error(TextFormat.concat("AliPush =>阿里云推送连接失败:code:", code, ",msg:", msg));
        // Cancelling the previous timer before queuing a new one keeps repeated disconnects from
        // stacking retry timers.
        RxSchedulers.dispose(Registry.secondary);
        CursorUtil.report(15, "阿里云推送连接失败:code:" + code + ",msg:" + msg);
        PushMessageHandler.connectionState.setValue(Boolean.FALSE);
        // When this check fails, no retry is scheduled and the state has already been set to
        // false.
        if (!ManagementUtils.isAvailable(App.instance)) {
            return;
        }
        // schedule another attempt with the push service after 30 seconds
        Observable observable = Observable.timer(30L, TimeUnit.SECONDS).compose(RxSchedulers.ioToMain);
        ShizukuTask reconnectTask = new ShizukuTask(this.service, 19);
        // Keeping the disposable here is what lets onConnect or the next onDisconnect cancel the
        // pending retry.
        Registry.secondary = observable.subscribe(new ErrorWrapper(reconnectTask, 25));
    }
}
