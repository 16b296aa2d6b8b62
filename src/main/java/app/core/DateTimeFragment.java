/*
 * Builds a settings page as one column: a text line with the date, weekday, time and default time
 * zone, and a button that opens the system's date settings. The text is filled on resume and again
 * when a hidden page is shown, because showing a hidden fragment does not call onResume.
 */
package app.core;

import android.os.Bundle;
import android.provider.Settings;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Settings page "日期时间": today's date, the time and the time zone, and the system's date settings.
 */
public final class DateTimeFragment extends Fragment {
    private TextView dateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SettingsPages.column(inflater.getContext());
        dateText = SettingsPages.text(column);
        SettingsPages.button(column, "日期和时间设置", new Intent(Settings.ACTION_DATE_SETTINGS));
        return column;
    }

    @Override
    public void onResume() {
        super.onResume();
        showNow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showNow();
        }
    }

    private void showNow() {
        Date now = new Date();
        // The text is a snapshot and is not updated while the page stays visible. EEEE in
        // Locale.CHINA gives the full Chinese weekday, and HH is the 24-hour clock.
        dateText.setText(new SimpleDateFormat("yyyy年MM月dd日 EEEE\nHH:mm", Locale.CHINA).format(now)
                + "\n时区：" + TimeZone.getDefault().getDisplayName(Locale.CHINA));
    }
}
