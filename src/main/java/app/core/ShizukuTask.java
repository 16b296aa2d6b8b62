package app.core;

import com.alibaba.sdk.android.push.PushControlService;
import com.example.edcationcloud.data.entity.BrowserState;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambdas of the app that capture one object, told apart by id (one merged class).
 */
public final class ShizukuTask extends Lambda implements Function1 {
    /** Days before the licence's expiry from which the re-check shows the about-to-expire reminder. */
    private static final long REMIND_DAYS = 7;

    public final Object target;
    public final int id;

    public ShizukuTask(Object target, int id) {
        // Arity 1 matches Function1.invoke.
        super(1);
        this.target = target;
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        switch (id) {
            case 6: {
                // The licence re-check (every 610 s): expired shows the expired reminder, fewer
                // than REMIND_DAYS days left the about-to-expire one.
                LicenseExpiryReminder reminder = (LicenseExpiryReminder) target;
                if (ViewFinder.isLicenseExpired(reminder.licenseStatus, reminder.serviceLifeDays, reminder.startUseMillis)) {
                    reminder.showReminder(true);
                } else if (reminder.startUseMillis + reminder.serviceLifeDays * 86400000L - System.currentTimeMillis() < REMIND_DAYS * 86400000L) {
                    reminder.showReminder(false);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // The browser's time check (every 10 s in mode 2): outside today's ranges it is
                // disabled, inside enabled; only a change is applied.
                BrowserDisableController controller = (BrowserDisableController) target;
                boolean isDisable = controller.isOutsideAvailableTimes(Calendar.getInstance());
                BrowserState state = controller.browserStateLiveData.getValue();
                // With no state yet, the result is always applied. After that, an unchanged result
                // is not re-applied on each 10 s check.
                if (state == null || state.isDisable() != isDisable) {
                    controller.updateDisableState(isDisable);
                }
                return Unit.INSTANCE;
            }
            case 19:
                // The push channel's reconnect attempt, 30 s after it dropped (AliPushConnectionListener).
                ((PushControlService) target).reconnect();
                return Unit.INSTANCE;
            case 18: {
                // The push message popup's 2 s delay is over: show it, and let the next message
                // schedule the popup again.
                PushMessageView popup = (PushMessageView) target;
                popup.shown = true;
                popup.showPushMessage();
                return Unit.INSTANCE;
            }
            default:
                // Any id not listed above throws.
                throw new IllegalStateException("ShizukuTask " + id + " has no body yet");
        }
    }
}
