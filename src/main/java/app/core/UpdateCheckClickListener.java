package app.core;

import android.view.View;

/**
 * The settings screen's update check: tells the installed version.
 */
public final class UpdateCheckClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Only a toast with the installed version name; no server is asked.
        CommonUtils.showToast(view.getContext(), "当前版本：".concat(SettingsPages.versionName(view.getContext())));
    }
}
