package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the exit-password dialog's layout (dialog_exit_password): the password field and the
 * toggle that shows the password. Kind 1 binds the download dialog's layout (dialog_download):
 * its centre button, progress bar, message and skip text.
 */
public final class AppSettingBinding implements ViewBinding {
    public final View root;
    public final Object passwordField;
    public final Object passwordToggle;

    public final Object actionButton;
    public final Object progressBar;
    public final Object statusText;
    public final Object tipText;

    public AppSettingBinding(View root, EditText passwordField, ToggleButton passwordToggle) {
        this.root = root;
        this.passwordField = passwordField;
        this.passwordToggle = passwordToggle;
        this.actionButton = null;
        this.progressBar = null;
        this.statusText = null;
        this.tipText = null;
    }

    public AppSettingBinding(LinearLayout root, Button actionButton, ProgressBar progressBar, TextView statusText, TextView tipText, int kind) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.tipText = tipText;
        this.passwordField = null;
        this.passwordToggle = null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
