package app.core;

/** The companion of the app-list sync holder (SyncHolder), read before it is. */
public final class AppListSyncSource {
    public static final AppListSyncSource INSTANCE = new AppListSyncSource();

    private AppListSyncSource() {
    }
}
