package app.core;

import com.example.edcationcloud.data.entity.FocusApp;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's focus apps (with their focus times per day) as stored under
 * parent_app/parent_focus_app_list; apply replaces and stores the list.
 */
public final class FocusAppConfig {
    public final ArrayList<FocusApp> focusApps = new ArrayList<>();

    public FocusAppConfig() {
        try {
            focusApps.addAll(JsonUtil.fromJsonList(PrefsUtils.getString("parent_app", "parent_focus_app_list"), FocusApp.class, false));
        } catch (JsonParseException e) {
            AppLog.error(TextFormat.concatWithException("stored focus apps unreadable ", e));
        }
    }

    public void apply(List<FocusApp> apps) {
        focusApps.clear();
        focusApps.addAll(apps);
        PrefsUtils.putString("parent_app", "parent_focus_app_list", JsonUtil.toJson(focusApps));
    }
}
