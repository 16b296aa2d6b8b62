/*
 * Builds a column of four buttons, each launching a system app by intent. It keeps no state and
 * does nothing after creating its view.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Settings page "系统工具": the device's calculator, calendar, clock and camera.
 */
public final class SystemToolsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SettingsPages.column(inflater.getContext());
        // Asks for the main activity of whatever app claims the calculator or calendar category,
        // not a named package.
        SettingsPages.button(column, "计算器", Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
        SettingsPages.button(column, "日历", Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
        // The clock and camera are reached by their show-alarms and still-image actions instead of
        // a category.
        SettingsPages.button(column, "时钟", new Intent(AlarmClock.ACTION_SHOW_ALARMS));
        SettingsPages.button(column, "相机", new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
        return column;
    }
}
