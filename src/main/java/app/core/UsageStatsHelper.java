package app.core;

/** The companion of the usage collector (UsageCollector), read before it is. */
public final class UsageStatsHelper {
    public static final UsageStatsHelper INSTANCE = new UsageStatsHelper();

    /**
     * Private, so INSTANCE is the only one made.
     */
    private UsageStatsHelper() {
    }
}
