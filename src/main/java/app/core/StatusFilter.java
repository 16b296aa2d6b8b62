/*
 * Decides by mode which status codes accepts lets through: mode 0 rejects every code, mode 1 all
 * but 3 and 5, and any other mode only 2.
 */
package app.core;

public final class StatusFilter
{
    public static final StatusFilter NO_FILTER = new StatusFilter(0);     // 不接受任何状态码
    public static final StatusFilter EXCLUDE_3_5 = new StatusFilter(1);   // 排除 3 和 5
    public static final StatusFilter ONLY_2 = new StatusFilter(2);        // 只接受 2

    public final int mode;

    public StatusFilter(int mode){
        this.mode = mode;
    }

    public boolean accepts(int status) {
        switch (mode) {
            case 0:
                return false;
            case 1:
                return status != 3 && status != 5;
            // Negative modes land here as well.
            default:
                return status==2;
        }
    }
}
