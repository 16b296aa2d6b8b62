package app.core;

import android.content.Intent;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.FocusApp;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The focus-app check: while a focus app's range holds (the parent's focus apps, ConfigSync), that
 * app is brought back to the front whenever another one is there. UsageCheckAction runs each
 * check and schedules the next one.
 */
public final class UsageMonitor {
    /** How often the check runs, in ms (like the other 10-s re-checks). */
    static final long PERIOD = 10000L;

    /** The next check waiting; a new start replaces it, so one chain runs. */
    private static Disposable pending;

    /** Starts the check with the control components (App.initComponents). */
    public static void start() {
        // The waiting check is dropped first, so a second start, such as after an MDM reset, does
        // not run two chains.
        RxSchedulers.dispose(pending);
        new UsageMonitor().scheduleCheck(PERIOD);
    }

    /** The focus range holding now, or null when no focus app has one today at this time. */
    public FocusTimeRange currentRange(Calendar now) {
        // Calendar counts Sunday 1 to Saturday 7; this gives Monday "1" to Sunday "7". For
        // example, Sunday gives (1+5)%7+1 = 7 and Monday gives 1.
        String weekday = String.valueOf((now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // The first focus app in list order with a range holding now wins.
        for (Object item : ConfigSync.getConfig().focusApps) {
            FocusApp app = (FocusApp) item;
            List<TimeStartAndEnd> today = app.getFocusTimes() == null ? null : app.getFocusTimes().get(weekday);
            if (today == null) {
                continue;
            }
            for (TimeStartAndEnd range : today) {
                // The start minute counts and the end minute does not: 08:00 to 09:00 holds
                // minutes 480 to 539. At 14:30 the minute is 870.
                if (minuteOf(range.getStartTime()) <= minute && minute < minuteOf(range.getEndTime())) {
                    return new FocusTimeRange(app.getPackageName(), range.getStartTime(), range.getEndTime());
                }
            }
        }
        return null;
    }

    private static int minuteOf(String time) {
        // Times must be "H:MM" with numeric parts; anything else throws.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /** Brings the range's app to the front when another app is there (nothing without a range). */
    public void handle(FocusTimeRange range) {
        if (range == null) {
            return;
        }
        ForegroundAppInfo top = MdmControl.getForegroundApp();
        // When no foreground app is known, or the focus app is already in front, nothing changes.
        if (top != null && !range.packageName.equals(top.packageName)) {
            Intent intent = App.instance.getPackageManager().getLaunchIntentForPackage(range.packageName);
            if (intent != null) {
                AppLog.info("focus app " + range.packageName + " back in front of " + top.packageName);
                // NEW_TASK is required to start an activity from the application context.
                App.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /** The next check after delay ms; its action keeps the same period (it waits twice delay / 2). */
    public void scheduleCheck(long delay) {
        pending = Observable.timer(delay, TimeUnit.MILLISECONDS, RxSchedulers.INSTANCE)
                .subscribe(tick -> new UsageCheckAction(this, delay / 2).invoke(currentRange(Calendar.getInstance())));
    }
}
