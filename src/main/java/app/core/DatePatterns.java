package app.core;

import java.util.regex.Pattern;

/** The tokens of a cookie's expiry date (OkHttp's Cookie parsing), matched in any order. */
public final class DatePatterns {
    private DatePatterns() {
    }

    public static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*");
    // Three-letter names 4 chars apart after "(?i)(", so the match offset / 4 is the 1-based month.
    public static final Pattern MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    /**
     * One or two digits with no range check: 99 matches as well.
     */
    public static final Pattern DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
    /**
     * No range check: 99:99:99 matches too.
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
}
