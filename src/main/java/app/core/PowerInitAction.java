package app.core;

import com.example.edcationcloud.ui.permission.PowerInitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Timer actions of the permission wizard, told apart by kind (one merged lambda class). Kind 3:
 * the pause after a step was recorded is over; the wizard shows its next step.
 */
public final class PowerInitAction implements Function1 {
    public final PowerInitActivity activity;
    public final int kind;

    public PowerInitAction(PowerInitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * tick is the timer's value and is ignored.
     */
    @Override
    public Object invoke(Object tick) {
        switch (kind) {
            case 3:
                // The timer ticks on a worker thread; the dialogs live on the main one.
                activity.runOnUiThread(activity::checkPowerState);
                return Unit.INSTANCE;
            default:
                // Only kind 3 has a body. Any other kind throws instead of silently doing nothing.
                throw new IllegalStateException("PowerInitAction " + kind + " has no body");
        }
    }
}
