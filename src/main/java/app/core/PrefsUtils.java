package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.edcationcloud.App;

/**
 * Reads and writes SharedPreferences by file name and key. A missing string reads as "", a
 * missing boolean as false. The calls without a file name use the app's default preference file.
 */
public final class PrefsUtils {
    // The context the files are opened with: the application, once it exists.
    public static Context context;

    private PrefsUtils() {
    }

    private static SharedPreferences prefs(String file) {
        // Falls back to App.instance on first use. A context set earlier is kept.
        if (context == null) {
            context = App.instance;
        }
        // With MODE_PRIVATE, the file is readable only by this app.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    // The file that PreferenceManager also uses as the default.
    private static SharedPreferences defaultPrefs() {
        // Uses the same name as PreferenceManager's default file, so flags written here are seen
        // by code that reads default preferences.
        return prefs(App.instance.getPackageName() + "_preferences");
    }

    public static String getString(String file, String key) {
        return prefs(file).getString(key, "");
    }

    public static void putString(String file, String key, String value) {
        // apply() writes to disk in the background. Readers in this process see the new value at
        // once.
        prefs(file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String file, String key) {
        return prefs(file).getBoolean(key, false);
    }

    public static void putBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    /**
     * The default comes first in this signature, unlike the other getters.
     */
    public static int getInt(int defaultValue, String file, String key) {
        return prefs(file).getInt(key, defaultValue);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static boolean getFlag(String key) {
        return defaultPrefs().getBoolean(key, false);
    }

    public static void putFlag(String key, boolean value) {
        defaultPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes from the default file only, so it clears flags, not values kept in named files.
     */
    public static void remove(String key) {
        defaultPrefs().edit().remove(key).apply();
    }
}
