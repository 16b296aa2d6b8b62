package app.core;

/** Gives the parent's app time rules as stored now. */
public final class LimitAppDataHolder {
    private LimitAppDataHolder() {
    }

    public static LimitAppData getInstance() {
        return new LimitAppData();
    }
}
