package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import rikka.shizuku.SharedInitializer;

public final class SharedSchedulers {
    public static final SharedSchedulers INSTANCE = new SharedSchedulers();
    /**
     * Holds the push message popup (PushMessageView) in a Lazy shared by all users.
     */
    public static final Lazy pushMessagePopup;

    static {
        pushMessagePopup = LazyKt.lazy(SharedInitializer.PUSH_MESSAGE_POPUP);
    }
}
