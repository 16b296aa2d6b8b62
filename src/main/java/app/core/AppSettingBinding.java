package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the exit-password dialog's layout (dialog_exit_password): the password field and the
 * toggle that shows the password.
 */
public final class AppSettingBinding implements ViewBinding {
    public final View root;
    public final Object passwordField;
    public final Object passwordToggle;

    public AppSettingBinding(View root, EditText passwordField, ToggleButton passwordToggle) {
        this.root = root;
        this.passwordField = passwordField;
        this.passwordToggle = passwordToggle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
