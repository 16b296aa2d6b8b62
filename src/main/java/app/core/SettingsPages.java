package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the settings screen's plain pages (date and time, storage, system tools, about) and
 * the system screens they open.
 */
final class SettingsPages {

    private SettingsPages() {
    }

    static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // These values are pixels, not dp, so the padding looks smaller on denser screens.
        column.setPadding(48, 32, 48, 32);
        return column;
    }

    static TextView text(LinearLayout column) {
        TextView text = new TextView(column.getContext());
        text.setTextColor(Color.parseColor("#212121"));
        // A bare setTextSize value is read as sp.
        text.setTextSize(18);
        text.setPadding(0, 16, 0, 16);
        column.addView(text);
        return text;
    }

    /**
     * Each button opens its intent through open(), so a screen the device lacks shows the toast
     * instead.
     */
    static void button(LinearLayout column, String label, final Intent intent) {
        Button button = new Button(column.getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(com.hzsoft.rwt.R.drawable.shape_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(view.getContext(), intent);
            }
        });
        column.addView(button);
    }

    /** Starts a system screen; a device without it says so. */
    static void open(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing screen is caught here; any other failure from startActivity
            // propagates.
            CommonUtils.showToast(context, "本机没有此功能");
        }
    }

    /** This app's version name, "" when the package manager does not know it. */
    static String versionName(Context context) {
        try {
            // Flags 0 are enough, because versionName is part of the basic package info.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the package declares none. The caller passes this to
            // String.concat, which throws on null, so "" is returned instead.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
