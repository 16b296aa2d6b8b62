package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.hzsoft.rwt.R;

/**
 * The exit-password dialog: the child types the parent's exit password to leave control.
 * SettingsClickListener handles its toggle (kind 0), confirm (kind 1) and cancel (kind 2).
 * At most one is shown, held in {@link #settingsDialog}.
 */
public final class SettingsDialog extends Dialog {
    public static final FontStyles companion = new FontStyles(1);
    public static SettingsDialog settingsDialog;

    public final ViewBinding binding;

    public SettingsDialog(Context context) {
        super(context);
        // The view is inflated without a parent; setContentView places it in the dialog's window.
        View root = getLayoutInflater().inflate(R.layout.dialog_exit_password, null, false);
        binding = new AppSettingBinding(root, (EditText) root.findViewById(R.id.et_exit_password),
                (ToggleButton) root.findViewById(R.id.tb_show_password));
        setContentView(root);
        root.findViewById(R.id.tb_show_password).setOnClickListener(new SettingsClickListener(this, 0));
        root.findViewById(R.id.btn_exit_confirm).setOnClickListener(new SettingsClickListener(this, 1));
        root.findViewById(R.id.btn_exit_cancel).setOnClickListener(new SettingsClickListener(this, 2));
    }

    /** Shows the dialog, replacing one that is still open. */
    public static void open(Context context) {
        // The old dialog is dismissed first so only one is ever on screen. The field then holds
        // the new one.
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
        // Showing a dialog needs a context with a window token, such as an Activity.
        settingsDialog = new SettingsDialog(context);
        settingsDialog.show();
    }
}
