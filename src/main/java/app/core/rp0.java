package app.core;

import com.example.edcationcloud.data.entity.UserInfo;
import com.example.edcationcloud.ui.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer bodies of the settings home screen: kind 1 fills the info card (device id, version,
 * the parent's name and phone once known), kind 2 follows the push connection (online badge).
 */
public final class rp0 implements Function1<Object, Unit> {
    public final SettingsActivity a;
    public final int b;

    public rp0(SettingsActivity activity, int kind) {
        this.a = activity;
        this.b = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (b == 2) {
            a.updateOnlineStatus();
            return Unit.INSTANCE;
        }
        p2 binding = a.binding;
        binding.w.setText(AccessibilityHelper.getInstance().getSN());
        binding.y.setText("版本：".concat(SettingsPages.versionName(a)));
        if (value instanceof UserInfo) {
            UserInfo info = (UserInfo) value;
            binding.A.setText(info.getParentName());
            binding.B.setText(info.getParentPhone());
        }
        return Unit.INSTANCE;
    }
}
