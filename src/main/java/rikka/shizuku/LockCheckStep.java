package rikka.shizuku;

import com.example.edcationcloud.data.entity.TimeStartAndEnd;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Steps of the screen-lock controller, told apart by kind: 0 and 1 run the lock check again after
 * its retry delay, 2 is the 10-second check of the timer lock.
 */
public final class LockCheckStep implements Function1 {
    public final ParentLockController controller;
    public final int kind;

    public LockCheckStep(ParentLockController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object tick) {
        if (kind == 2) {
            boolean locked = isOutsideAvailableTime(controller.timerLockTimes, Calendar.getInstance());
            // State is saved and pushed only on a change, so ticks in an unchanged state do
            // nothing.
            if (locked != controller.timerLocked) {
                controller.timerLocked = locked;
                ParentLockController.saveLockState("parent_timer_screen_lock_state", locked);
                controller.updateScreenLockState(2, locked);
            }
        } else {
            // Kinds 0 and 1, and any kind other than 2, rerun the lock check.
            controller.checkScreenLock();
        }
        return Unit.INSTANCE;
    }

    /**
     * The timer lock holds outside today's available times. The map is keyed by weekday, "1"
     * (Monday) to "7" (Sunday), each with "HH:mm" start and end times; a day without times is not
     * locked.
     */
    static boolean isOutsideAvailableTime(Map times, Calendar now) {
        // Maps Calendar's Sunday-first 1..7 to Monday-first. Sunday 1 gives (1+5)%7+1 = 7, Monday
        // 2 gives 1, and Saturday 7 gives 6.
        int weekday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        List<TimeStartAndEnd> today = times == null ? null : (List<TimeStartAndEnd>) times.get(String.valueOf(weekday));
        if (today == null || today.isEmpty()) {
            return false;
        }
        // Minute of the day, for example 14:30 gives 870.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (TimeStartAndEnd range : today) {
            // Start is inclusive and end exclusive: "08:00" to "12:00" covers minutes 480 to 719.
            // A range that ends before it starts never matches.
            if (minuteOf(range.getStartTime()) <= minute && minute < minuteOf(range.getEndTime())) {
                return false;
            }
        }
        return true;
    }

    private static int minuteOf(String time) {
        String[] parts = time.split(":");
        // A time without a colon, or with non-numeric parts, throws.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
