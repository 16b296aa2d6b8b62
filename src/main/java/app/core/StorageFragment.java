/*
 * Shows the total and free space of the file system that holds the device's data directory, with
 * one button that opens the system's internal-storage settings. The view is built once. The
 * figures are read again each time the page resumes or is shown after being hidden, so they follow
 * space used or freed elsewhere.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Settings page "存储空间": total and free space of the device's storage, and the system's storage
 * settings.
 */
public final class StorageFragment extends Fragment {
    private TextView spaceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SettingsPages.column(inflater.getContext());
        spaceText = SettingsPages.text(column);
        SettingsPages.button(column, "存储设置", new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        return column;
    }

    @Override
    public void onResume() {
        super.onResume();
        showSpace();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again by a hide/show transaction gets no onResume, so the figures are
        // refreshed here as well.
        if (!hidden) {
            showSpace();
        }
    }

    private void showSpace() {
        // StatFs takes its figures when it is made. formatFileSize turns the byte counts into a
        // unit the locale shows.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        spaceText.setText("总空间：" + Formatter.formatFileSize(getContext(), stat.getTotalBytes())
                + "\n可用空间：" + Formatter.formatFileSize(getContext(), stat.getAvailableBytes()));
    }
}
