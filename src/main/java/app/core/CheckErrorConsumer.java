package app.core;

import io.reactivex.functions.Consumer;

/** The error consumers of the app's periodic checks, told apart by kind (one merged class). */
public final class CheckErrorConsumer implements Consumer {
    /**
     * Fixed at construction: 0 is the licence re-check and 10 is the timer-lock check.
     */
    public final int kind;

    public CheckErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        // Each handled case only logs, so the failed check is not restarted here.
        switch (kind) {
            case 0:
                // The licence re-check timer failed: logged, the next push type 32 starts it again.
                AppLog.error("checkExpired()...error:" + error);
                return;
            case 10:
                // The 10-second timer-lock check failed: logged, the next lock push starts it again.
                AppLog.error("startParentLockCheck()...error:" + error);
                return;
            default:
                throw new IllegalStateException("CheckErrorConsumer " + kind + " has no body yet");
        }
    }
}
