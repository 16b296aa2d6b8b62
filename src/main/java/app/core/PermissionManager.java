package app.core;

import android.content.Context;

import com.example.edcationcloud.data.entity.PermissionIntentData;
import com.hzsoft.rwt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The permissions the wizard (PowerInitActivity) asks for, in order, and which of them are done.
 * A step is done once it was set or skipped (PowerInitStep records it), or, for the MDM step, once
 * the MDM companion is active.
 */
public final class PermissionManager {
    /** Types set or skipped in this run; the flag sp_key_permission_has_set_prefix_<type> keeps them. */
    public final HashSet<Integer> checkedTypes = new HashSet<>();

    /**
     * Builds a new list on each call, in wizard order: accessibility, overlay, install, usage
     * access, then MDM last. Types 1 to 5 key checkedTypes and the has-set flags, so renumbering a
     * step loses what was recorded for it.
     */
    public ArrayList<PermissionIntentData> permissions(Context context) {
        // With this package URI, the overlay and install settings screens open on this app's own
        // entry.
        String appPackage = "package:" + context.getPackageName();
        ArrayList<PermissionIntentData> list = new ArrayList<>();
        list.add(step(context, 1, R.string.permission_name_accessibility, R.string.permission_tip_accessibility, "android.settings.ACCESSIBILITY_SETTINGS", null, false));
        list.add(step(context, 2, R.string.permission_name_overlay, R.string.permission_tip_overlay, "android.settings.action.MANAGE_OVERLAY_PERMISSION", appPackage, false));
        list.add(step(context, 3, R.string.permission_name_install, R.string.permission_tip_install, "android.settings.MANAGE_UNKNOWN_APP_SOURCES", appPackage, false));
        list.add(step(context, 4, R.string.permission_name_usage, R.string.permission_tip_usage, "android.settings.USAGE_ACCESS_SETTINGS", null, false));
        list.add(step(context, 5, R.string.permission_name_mdm, R.string.permission_tip_mdm, "android.settings.SECURITY_SETTINGS", null, true));
        return list;
    }

    /**
     * Every step is built the same way. The last flag marks the MDM step, the only one that counts
     * an active MDM companion as done.
     */
    private static PermissionIntentData step(Context context, int type, int name, int tip, String action, String data, boolean mdm) {
        return new PermissionIntentData(type, context.getString(name), context.getString(tip), action, data, null, true, false, mdm, 0, null);
    }

    /**
     * Any one source is enough: set or skipped in this run, the stored flag (type 3 reads
     * sp_key_permission_has_set_prefix_3), or, for the MDM step only, an active companion.
     */
    public boolean isSet(PermissionIntentData data) {
        int type = data.getType();
        return checkedTypes.contains(type)
                || PrefsUtils.getFlag(StringFormat.formatWithPrefix(type, "sp_key_permission_has_set_prefix_"))
                || (data.isMDM() && MdmControl.isMdmActive());
    }

    /** The guide pictures the tip dialog's banner shows (the same for every step). */
    public ArrayList<Integer> guideImages() {
        // Returns a new list on each call, so a caller may change it without affecting later
        // callers.
        return new ArrayList<>(Arrays.asList(R.drawable.permission_guide_open, R.drawable.permission_guide_switch));
    }
}
