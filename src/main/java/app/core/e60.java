package app.core;

/**
 * Static helpers. The settings pages are an enum kept as its code (1 for the first constant):
 * date and time, storage, system tools, about, recommended apps.
 */
public final class e60 {
    private static final String[] SHOW_TYPE_NAMES = {"TIME", "STORAGE", "SYSTEM_TOOLS", "ABOUT", "RECOMMEND"};

    private e60() {
    }

    /** The fragment tag of the settings page with this code. */
    public static String E(int showType) {
        return "settings_page_".concat(F(showType));
    }

    /** The name of the settings page with this code. */
    public static String F(int showType) {
        return SHOW_TYPE_NAMES[ManagementUtils.ordinalOf(showType)];
    }

    /** first + second + third. */
    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    /** first + second + third. */
    public static String D(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix followed by the value's text. */
    public static String k(Object value, String prefix) {
        return prefix + value;
    }

    /** prefix followed by the number. */
    public static String h(int value, String prefix) {
        return prefix + value;
    }
}
