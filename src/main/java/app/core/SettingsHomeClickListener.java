package app.core;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.ui.settings.SettingsActivity;

/**
 * Clicks of the settings home screen, by kind: 13 wifi, 0 bluetooth, 1 roaming, 2 display and
 * 3 sound open the system's screens; 4 date and time, 5 storage, 6 system tools, 9 about and
 * 7 recommended apps open their page; 8 and 10 (the exit card) open the exit-password dialog;
 * 11 closes the page; 12 refreshes the online state.
 */
public final class SettingsHomeClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsHomeClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 13, and any kind not listed here, falls to default and opens the wifi settings.
        switch (kind) {
            case 0:
                // SettingsPages.open catches ActivityNotFoundException, so a device without this
                // screen shows a toast.
                SettingsPages.open(activity, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                return;
            case 1:
                SettingsPages.open(activity, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                return;
            case 2:
                SettingsPages.open(activity, new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                return;
            case 3:
                SettingsPages.open(activity, new Intent(Settings.ACTION_SOUND_SETTINGS));
                return;
            case 4:
                // Page codes as SettingsPageFormat keeps them: 1 date and time ... 5 recommended apps
                activity.updateFragmentForShowType(1);
                return;
            case 5:
                activity.updateFragmentForShowType(2);
                return;
            case 6:
                activity.updateFragmentForShowType(3);
                return;
            case 7:
                // Kinds and page codes do not run in the same order: kind 7 is code 5 and kind 9
                // is code 4.
                activity.updateFragmentForShowType(5);
                return;
            case 9:
                activity.updateFragmentForShowType(4);
                return;
            case 8:
            case 10:
                // Both exit cards share one dialog; open() replaces a dialog that is already
                // showing.
                SettingsDialog.open(activity);
                return;
            case 11:
                // The main menu is shown again, and the activity itself stays open.
                activity.setMainMenuShown(true);
                return;
            case 12:
                // Offline: the push channel tries to connect again; the badge follows its state
                if (!Boolean.TRUE.equals(PushMessageHandler.connectionState.getValue())) {
                    PushServiceFactory.getPushControlService().reconnect();
                }
                // This runs either way, so the badge shows the current state even when no
                // reconnect was needed.
                activity.updateOnlineStatus();
                return;
            default:
                SettingsPages.open(activity, new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
