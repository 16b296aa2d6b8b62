package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the exit-password dialog's layout (dialog_exit_password): the password field and the
 * toggle that shows the password. Kind 1 binds the download dialog's layout (dialog_download):
 * its centre button, progress bar, message and skip text. Kinds 5 and 6 bind the strategy page's
 * app-settings and limited-time panels (layout_detail_app_setting, layout_detail_limit_time_app_setting):
 * the panel root (scrollView), the container the items go into, its Flow(s) and the limit text.
 */
public final class AppSettingBinding implements ViewBinding {
    public final View root;
    /**
     * Fields are Object so one class can hold views of several layouts; views a form does not bind
     * stay null, and callers cast them back.
     */
    public final Object passwordField;
    public final Object passwordToggle;

    public final Object actionButton;
    public final Object progressBar;
    public final Object statusText;
    public final Object tipText;

    public Object scrollView;
    public Object container;
    public Object appFlow;
    public Object timeFlow;
    public Object flow;
    public Object tvLimitTime;

    /**
     * Password-dialog form: all download-dialog fields are null.
     */
    public AppSettingBinding(View root, EditText passwordField, ToggleButton passwordToggle) {
        this.root = root;
        this.passwordField = passwordField;
        this.passwordToggle = passwordToggle;
        this.actionButton = null;
        this.progressBar = null;
        this.statusText = null;
        this.tipText = null;
    }

    /**
     * Download-dialog form: both password fields are null.
     */
    public AppSettingBinding(LinearLayout root, Button actionButton, ProgressBar progressBar, TextView statusText, TextView tipText, int kind) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.tipText = tipText;
        this.passwordField = null;
        this.passwordToggle = null;
    }

    // Kind 5: free-use apps go through appFlow, apps with time slots through timeFlow.
    public AppSettingBinding(ScrollView root, ConstraintLayout container, Flow appFlow, Flow timeFlow, ScrollView scrollView, int kind) {
        // Final fields are set exactly once, so the panel forms chain here; password and download
        // views all stay null.
        this(root, null, null);
        this.container = container;
        this.appFlow = appFlow;
        this.timeFlow = timeFlow;
        // Kind 5 leaves flow and tvLimitTime null.
        this.scrollView = scrollView;
    }

    // Kind 6: the limited-time apps go through flow; tvLimitTime shows the daily limit.
    public AppSettingBinding(ScrollView root, Flow flow, ConstraintLayout container, ScrollView scrollView, TextView tvLimitTime, int kind) {
        this(root, null, null);
        // Kind 6 leaves appFlow and timeFlow null.
        this.flow = flow;
        this.container = container;
        this.scrollView = scrollView;
        this.tvLimitTime = tvLimitTime;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
