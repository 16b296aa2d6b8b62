package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.edcationcloud.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared static helpers. This file holds the toast and keyboard part; the other members that files
 * call on this class are added beside it.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Shows text in a long toast; without a context nothing is shown. */
    public static void showToast(Context context, CharSequence text) {
        if (context != null) {
            // Toast.show needs a thread with a Looper, normally the main thread.
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /** Closes the soft keyboard that view's window shows. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 hide the keyboard whether it was opened explicitly or implicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The directory downloads are saved in (app market and download dialog); 1000, the only kind
     * asked for, is that download directory.
     */
    public static String getDirectory(int kind) {
        // This is the app-specific external folder: it needs no storage permission and is removed
        // with the app.
        return App.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /**
     * A file on the app market's download server: the server is the setting "market_server" (file
     * "educationCloud"), such as a server on this machine; unset, it is the market's own host.
     */
    public static String getMarketUrl(String path) {
        String server = PrefsUtils.getString("educationCloud", "market_server");
        // path is appended as it is, so it should start with a slash and the server should not end
        // with one.
        return (server.isEmpty() ? "https://downloads.example" : server) + path;
    }

    /**
     * The settings pages a permission request falls back to: this app's details page, then the
     * settings home.
     */
    public static List<Intent> getDefaultIntents(Context context) {
        List<Intent> intents = new ArrayList<>();
        // The package URI points the details page at this app's own entry.
        intents.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
        intents.add(new Intent(Settings.ACTION_SETTINGS));
        return intents;
    }
}
