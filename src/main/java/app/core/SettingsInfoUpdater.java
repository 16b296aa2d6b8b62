package app.core;

import com.example.edcationcloud.data.entity.UserInfo;
import com.example.edcationcloud.ui.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer bodies of the settings home screen: kind 1 fills the info card (device id, version,
 * the parent's name and phone once known), kind 2 follows the push connection (online badge).
 */
public final class SettingsInfoUpdater implements Function1<Object, Unit> {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsInfoUpdater(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // Kind 2 ignores the value. Any other kind fills the info card.
        if (kind == 2) {
            activity.updateOnlineStatus();
            return Unit.INSTANCE;
        }
        ActivitySettingsBinding binding = activity.binding;
        // The device id and version are refreshed on every call, whatever the value is.
        binding.tvDeviceId.setText(AccessibilityHelper.getInstance().getSN());
        binding.tvHatVersion.setText("版本：".concat(SettingsPages.versionName(activity)));
        // Only a UserInfo fills the parent fields; any other value, null included, leaves them as
        // they are.
        if (value instanceof UserInfo) {
            UserInfo info = (UserInfo) value;
            binding.tvParentName.setText(info.getParentName());
            binding.tvParentName2.setText(info.getParentPhone());
        }
        return Unit.INSTANCE;
    }
}
