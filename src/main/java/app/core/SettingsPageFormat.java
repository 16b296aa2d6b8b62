package app.core;

/**
 * Static helpers. The settings pages are an enum kept as its code (1 for the first constant):
 * date and time, storage, system tools, about, recommended apps.
 */
public final class SettingsPageFormat {
    /**
     * This is indexed by the page's ordinal, in the enum's order. A new page needs its name at the
     * matching position.
     */
    private static final String[] SHOW_TYPE_NAMES = {"TIME", "STORAGE", "SYSTEM_TOOLS", "ABOUT", "RECOMMEND"};

    private SettingsPageFormat() {
    }

    /** The fragment tag of the settings page with this code. */
    public static String pageTag(int showType) {
        // Example: with code 1 for the first page, code 2 gives "settings_page_STORAGE".
        return "settings_page_".concat(showTypeName(showType));
    }

    /** The name of the settings page with this code. */
    public static String showTypeName(int showType) {
        return SHOW_TYPE_NAMES[ManagementUtils.ordinalOf(showType)];
    }

    /** first + second + third. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** first + second + third. */
    public static String concatParts(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix followed by the value's text. */
    public static String concatWithObject(Object value, String prefix) {
        // A null value appears as the text "null".
        return prefix + value;
    }

    /** prefix followed by the number. */
    public static String concatWithInt(int value, String prefix) {
        // Example: 5 with prefix "status:" gives "status:5".
        return prefix + value;
    }
}
