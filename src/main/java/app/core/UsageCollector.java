package app.core;

import com.example.edcationcloud.data.entity.AppUsingTimeRecord;

/**
 * Keeps the limited-time use recorded so far: flush writes the parent's record
 * (TimeLimitController.recordMap) where TimeLimitController reads it back after a restart.
 */
public final class UsageCollector {
    private static final UsageCollector INSTANCE = new UsageCollector();

    public static UsageCollector getInstance() {
        return INSTANCE;
    }

    public void flush() {
        AppUsingTimeRecord record = ServiceCheckHolder.getController().recordMap.get(TimeLimitController.PARENT_RECORD);
        // Without a record nothing is written, so the last stored record stays for the next start.
        // The key matches the one TimeLimitController reads.
        if (record != null) {
            PrefsUtils.putString("app_time_setting", "app_using_limit_time_record", JsonUtil.toJson(record));
        }
    }
}
