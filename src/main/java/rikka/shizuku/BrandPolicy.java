package rikka.shizuku;

import app.core.BrandAppLists;

/**
 * The package policy on a device of a known brand (SharedInitializer id 3): kind 0 honor, 1 huawei,
 * 2 oppo, 3 vivo, 4 xiaomi. The policy itself is the common one.
 */
public final class BrandPolicy extends BrandAppLists {
    /**
     * Brand code 0 to 4 as listed above, fixed at construction.
     */
    public final int kind;

    public BrandPolicy(int kind) {
        this.kind = kind;
    }
}
