package app.core;

import com.example.edcationcloud.data.entity.PushMessageObject;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;

import java.util.Comparator;

/**
 * Comparators merged into one class: kind picks the order. Kind 0 orders AppEntity items by app
 * name; kind 5 orders time ranges (TimeStartAndEnd) by start time. A kind whose caller has not
 * joined yet throws. Kind 6 orders solver variables (GoalVariable) by id. Kind 7 orders the
 * parent's pushed messages (PushMessageObject) by send time, the earliest first.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // String.valueOf turns a null app name into the text "null", so a missing name
                // sorts as that word instead of throwing.
                return String.valueOf(((AppEntity) a).appName).compareTo(String.valueOf(((AppEntity) b).appName));
            case 6:
                // Ids are compared by their difference, so a lower id sorts first.
                return ((GoalVariable) a).id - ((GoalVariable) b).id;
            case 7:
                return Long.compare(((PushMessageObject) a).getSendTime(), ((PushMessageObject) b).getSendTime());
            case 5:
                // "HH:mm" texts sort as times.
                return ((TimeStartAndEnd) a).getStartTime().compareTo(((TimeStartAndEnd) b).getStartTime());
            // Kinds 1 to 4 and any other kind end here. A raw comparator also throws
            // ClassCastException when handed the wrong entity type.
            default:
                throw new IllegalStateException("No order for kind " + kind);
        }
    }
}
