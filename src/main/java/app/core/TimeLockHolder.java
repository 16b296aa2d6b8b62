package app.core;

import com.example.edcationcloud.data.entity.TimeStartAndEnd;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * The parent's timer screen-lock ranges as stored: the map the lock controller
 * (ParentLockController.handleParentTimeScreenLockState) saves under
 * screen_lock_setting/parent_timer_screen_lock_data, key to its time ranges.
 */
public final class TimeLockHolder {
    // Null when nothing (or nothing readable) is stored.
    public HashMap<String, List<TimeStartAndEnd>> timeLockData;

    /** The ranges stored now. */
    public static TimeLockHolder getInstance() {
        // A new holder is read from preferences on every call, so it always gives what is stored
        // now.
        TimeLockHolder holder = new TimeLockHolder();
        String json = PrefsUtils.getString("screen_lock_setting", "parent_timer_screen_lock_data");
        try {
            holder.timeLockData = new Gson().fromJson(json, new TypeToken<HashMap<String, List<TimeStartAndEnd>>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Unreadable JSON leaves timeLockData null, the same as when nothing is stored, so
            // callers must handle null.
            AppLog.error(TextFormat.concatWithException("TimeLockHolder: stored ranges unreadable ", e));
        }
        return holder;
    }
}
