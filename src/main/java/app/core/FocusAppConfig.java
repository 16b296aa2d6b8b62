package app.core;

import com.example.edcationcloud.data.entity.FocusApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's focus apps (only they may run in their focus times), kept as JSON in
 * "parent_config" so they survive a restart; push type 23 drops one, deregistration (13) clears
 * them.
 */
public final class FocusAppConfig {
    public ArrayList focusApps = new ArrayList();

    public FocusAppConfig() {
        try {
            // An unreadable saved list is logged and leaves the list empty, so construction still
            // succeeds.
            focusApps.addAll(JsonUtil.fromJsonList(PrefsUtils.getString("parent_config", "parent_focus_app_list"), FocusApp.class, false));
        } catch (Exception e) {
            AppLog.error(TextFormat.concatWithException("FocusAppConfig()...saved list unreadable:", e));
        }
    }

    /** Replaces the focus apps with the given list and saves it. */
    public final void apply(List apps) {
        // The list is copied, so later changes to the caller's list do not reach what is saved.
        focusApps = new ArrayList(apps);
        PrefsUtils.putString("parent_config", "parent_focus_app_list", JsonUtil.toJson(focusApps));
    }
}
