package app.core;

import com.example.edcationcloud.data.entity.PkgClsState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Whether a page (package and activity class) is illegal under the parent's package policy, as
 * the status provider's is_illegal answers other apps. One instance, a().
 */
public final class IllegalPageCheck {
    private static final IllegalPageCheck INSTANCE = new IllegalPageCheck();

    public static IllegalPageCheck getInstance() {
        return INSTANCE;
    }

    /**
     * 1 when the parent blocked the package whole, or disabled this class of it (or the whole
     * package, class "*"); else 0. A null class asks for the package alone.
     */
    public int getIllegalState(String pkg, String cls) {
        BrandAppLists policy = (BrandAppLists) LazyHolder.getPackagePolicy();
        // A package blocked whole wins before any class rule is read.
        if (policy.packageNames.contains(pkg)) {
            return 1;
        }
        for (PkgClsState state : policy.disabledPkgClsStates) {
            // areEqual treats two nulls as equal, so a null cls matches a rule whose class is null
            // or "*".
            if (Intrinsics.areEqual(state.getPkg(), pkg) && ("*".equals(state.getCls()) || Intrinsics.areEqual(state.getCls(), cls))) {
                return 1;
            }
        }
        // 0 also when the policy holds no rules at all.
        return 0;
    }
}
