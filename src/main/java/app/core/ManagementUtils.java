package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared static helpers. This file holds the string-building part and the enum-code ordinal; the
 * device-state checks other files call on this class are added beside them.
 */
public final class ManagementUtils {

    private ManagementUtils() {
    }

    public static String appendLabel(StringBuilder builder, String label, String suffix) {
        builder.append(label);
        builder.append(suffix);
        // Returns the builder's whole text, not only the part added. The builder keeps both
        // appends.
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Returns a builder holding the five parts, for the caller to go on appending. */
    public static StringBuilder concatToBuilder(String part1, String part2, String part3, String part4, String part5) {
        // part1 must not be null, or the StringBuilder constructor throws. Later null parts are
        // appended as the text "null".
        return new StringBuilder(part1).append(part2).append(part3).append(part4).append(part5);
    }

    /** The ordinal of an enum value kept as its code, 1 for the first constant. */
    public static int ordinalOf(int code) {
        // Code 1 gives ordinal 0. Code 0 would give -1, which is no ordinal.
        return code - 1;
    }

    /** Whether the device is registered with a parent (RegisterStateHandler keeps the flag). */
    public static boolean isActive(Context context) {
        return PrefsUtils.getBoolean("educationCloud", "isVerify");
    }

    /** True when the device has a connected network. */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network, the same as having no active
        // network.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
