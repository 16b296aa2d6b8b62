package app.core;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The end callbacks of the eye-protection countdown (SettingsStore), told apart by kind: 1 is its
 * error consumer, 2 its completion action.
 */
public final class ConsumerAction implements Consumer, Action {
    public final int kind;

    public ConsumerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        // Only logs. The countdown is not restarted after an error.
        AppLog.error("scheduleCountdown()...error:" + error);
    }

    @Override
    public void run() {
        // Only logs. CountdownObserver opens the rest page at 0, not this action.
        AppLog.info("scheduleCountdown()...count down finished");
    }
}
