package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UsageCheckAction extends Lambda implements Function1 {
    public final UsageMonitor usageMonitor;
    public final long delay;

    public UsageCheckAction(UsageMonitor usageMonitor, long delay) {
        super(1);
        this.usageMonitor = usageMonitor;
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object value) {
        FocusTimeRange range = (FocusTimeRange) value;
        // Once control has exited (HatExitCheck.y), the range is ignored and no further check is scheduled.
        // The result is always Unit.
        if (!HatExitCheck.isHatExited(ParentModeManagerCompanion.instance)) {
            UsageMonitor monitor = this.usageMonitor;
            monitor.handle(range);
            // Checks again after twice the delay.
            monitor.scheduleCheck(this.delay * 2);
        }
        return Unit.INSTANCE;
    }
}
