package app.core;

import androidx.lifecycle.Observer;

import com.example.edcationcloud.ui.settings.SettingsActivity;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observers of the settings home screen. Kinds 2 and 3 hand each value to a function
 * (SettingsInfoUpdater); kind 4 follows the exit flag: once control has exited, the settings screen's launcher
 * entry is turned off (push type 44, cancelling the exit, turns it on again) and the screen closes.
 */
public final class SettingsLiveDataObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public SettingsLiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Every kind but 4 needs target to be a Function1. Kind 4 needs the SettingsActivity.
        if (kind != 4) {
            ((Function1<Object, ?>) target).invoke(value);
            return;
        }
        // A null or false value leaves the screen and its launcher entry as they are.
        if (Boolean.TRUE.equals(value)) {
            SettingsActivity activity = (SettingsActivity) target;
            // The launcher entry is turned off before finish(), so the closed screen cannot be
            // reopened from the launcher.
            DeviceAppUtils.setLauncherIconEnabled(SettingsActivity.class.getName(), false);
            activity.finish();
        }
    }
}
