package rikka.shizuku;

import com.example.edcationcloud.server.HatAccessibilityService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Steps on the accessibility service, told apart by kind. */
public final class LockRefreshStep implements Function1 {
    public final HatAccessibilityService service;
    public final int kind;

    public LockRefreshStep(HatAccessibilityService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /** Kind 0: two seconds after locking, the service applies its configuration again. */
    @Override
    public Object invoke(Object tick) {
        // Any kind other than 0 throws rather than doing nothing.
        if (kind != 0) {
            throw new IllegalStateException("LockRefreshStep " + kind + " has no body");
        }
        service.refresh();
        return Unit.INSTANCE;
    }
}
