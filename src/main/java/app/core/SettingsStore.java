/*
 * Holds the parent-set eye-protection limit and runs a once-per-second countdown against it.
 * handleParentEyeProtectState takes new server settings, ignores unchanged ones, saves the enable
 * flag, and either cancels or restarts the countdown. scheduleCountdown starts the timer only when
 * the lock screen is not shown, exit has not been taken, and device management is active;
 * otherwise it cancels any countdown. sendCloseBroadcast cancels the countdown and tells a
 * separate package to close its eye-protection view.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.example.edcationcloud.App;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class SettingsStore implements ParentCallback {
    public boolean enabled;
    public Disposable countdownTask;
    /**
     * A limit in minutes; scheduleCountdown multiplies it by 60 to get seconds.
     */
    public int maxLimit;

    public final void sendCloseBroadcast() {
        RxSchedulers.dispose(countdownTask);
        Intent intent = new Intent("com.examplesoft.action_eye_protect_close");
        intent.setPackage("com.examplesoft.rwt");
        Context context = App.instance;
        if (context != null) {

            context.sendBroadcast(intent);
            return;
        }

        context.sendBroadcast(intent);
    }

    public final void handleParentEyeProtectState(int state, int newMaxLimit) {
        boolean enable = state == 1;

        AppLog.info(TextFormat.concatWithBoolean("handleParentEyeProtectState........isEnable...", enable));

        // Negative limits are clamped to 0, so -5 is stored as 0.
        int safeMax = Math.max(newMaxLimit, 0);

        AppLog.info(StringFormat.formatWithPrefix(safeMax, "handleParentEyeProtectState........newMaxLimit..."));

        // A repeat of the current state does nothing, so the countdown already running is not
        // restarted.
        if (enable == enabled && safeMax == maxLimit) {

            return;
        }

        enabled = enable;
        maxLimit = safeMax;

        PrefsUtils.putBoolean("parent_eye_protect_remaind_limited_time_use_setting", "eye_protect_remaind_limited_time_use_enable", enable);

        if (!enable) {
            sendCloseBroadcast();
            return;
        }

        // When enabling, the old countdown and any open view are closed first, then a new
        // countdown starts from the new limit.
        sendCloseBroadcast();
        scheduleCountdown();
    }

    public final void scheduleCountdown() {
        int remaindOpenEyeLimitTimeUseByServer = maxLimit;

        boolean lockShown = ObserverHolder.getLockController().lockShown;

        if (!lockShown && !HatExitCheck.isHatExited(ParentModeManagerCompanion.instance)) {
            if (ManagementUtils.isActive(App.instance)) {

                long maxSeconds = remaindOpenEyeLimitTimeUseByServer * 60L;

                RxSchedulers mainScheduler = RxSchedulers.INSTANCE;
                boolean running = RxSchedulers.isRunning(countdownTask);

                // A countdown that is still running is left alone rather than replaced.
                if (running) {

                    return;
                }

                // Ticks start at once and repeat every second, and take keeps maxSeconds + 1 of
                // them. Example: a limit of 2 gives 120 seconds and 121 ticks, numbered 0 to 120.
                Observable takeObservable = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation()).take(1L + maxSeconds);

                CountdownMapper countdownMapper = new CountdownMapper(1, maxSeconds);

                MapFunction mapFunction = new MapFunction(countdownMapper, 14);

                // The ticks are mapped through CountdownMapper and delivered on
                // RxSchedulers.INSTANCE before CountdownObserver handles them.
                Observable observable = new OperatorWrapper(takeObservable, mapFunction, 1).observeOn(mainScheduler);

                CountdownObserver countdownObserver = new CountdownObserver(remaindOpenEyeLimitTimeUseByServer, 2, this);
                MapFunction onTick = new MapFunction(countdownObserver, 15);

                countdownTask = observable.subscribe(onTick, new ConsumerAction(1), new ConsumerAction(2));
            } else {

                Disposable disposable = countdownTask;
                if (disposable != null) {
                    disposable.dispose();
                }
                sendCloseBroadcast();
            }
        } else {

            Disposable disposable = countdownTask;
            if (disposable != null) {
                disposable.dispose();
            }
            sendCloseBroadcast();
        }
    }
}
