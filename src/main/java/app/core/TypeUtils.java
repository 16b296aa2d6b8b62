package app.core;

/**
 * Shared static helpers. This file holds the password input part; the other members that files
 * call on this class are added beside it.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /** The typed password without surrounding blanks, or null when nothing but blanks was typed. */
    public static String normalizePassword(String input) {
        if (input == null) {
            return null;
        }
        // trim drops only characters up to U+0020. "  abc " gives "abc", and all blanks give null.
        String password = input.trim();
        return password.isEmpty() ? null : password;
    }

    /** Marks the end of a wireless-debugging pairing attempt in the system log. */
    public static void onPairingFinished() {
        CursorUtil.report(15, "无线调试配对结束");
    }
}
