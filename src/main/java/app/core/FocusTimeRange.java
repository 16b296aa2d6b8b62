package app.core;

/** A focus app's range that holds now: only packageName may be in front until endTime ("HH:mm"). */
public final class FocusTimeRange {
    public final String packageName;
    public final String startTime;
    /**
     * Both times are "HH:mm" strings. This class neither parses nor checks them.
     */
    public final String endTime;

    public FocusTimeRange(String packageName, String startTime, String endTime) {
        this.packageName = packageName;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
