/*
 * Builds the "about this device" page in code each time its view is created: one column holding a
 * single text with three lines, the maker and model, the Android release and this app's version
 * name.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Settings page "关于本机": the device model, its system version and this app's version.
 */
public final class AboutDeviceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SettingsPages.column(inflater.getContext());
        // The maker and model are joined by one space, so maker X with model Y shows as "设备型号：X
        // Y".
        SettingsPages.text(column).setText("设备型号：" + Build.MANUFACTURER + " " + Build.MODEL
                + "\n系统版本：Android " + Build.VERSION.RELEASE
                + "\n应用版本：" + SettingsPages.versionName(getContext()));
        return column;
    }
}
