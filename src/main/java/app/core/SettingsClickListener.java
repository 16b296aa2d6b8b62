/*
 * Handles the settings dialog's buttons, chosen by the action code given at construction. Action 0
 * shows or hides the password text. Action 1 checks the entered password and, on success, records
 * the exit and closes the dialog. Any other code just dismisses the dialog.
 */
package app.core;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.example.edcationcloud.App;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsDialog dialog;
    public final int action;

    public SettingsClickListener(SettingsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        SettingsDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                // An unchecked toggle masks the text as a password; a checked one shows it in
                // plain text.
                if (!((ToggleButton) ((AppSettingBinding) dialog.binding).passwordToggle).isChecked()) {

                    ((EditText) ((AppSettingBinding) dialog.binding).passwordField).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {

                    ((EditText) ((AppSettingBinding) dialog.binding).passwordField).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                EditText passwordField = (EditText) ((AppSettingBinding) dialog.binding).passwordField;
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                passwordField.setSelection(passwordField.getText().length());
                break;
            case 1:
                AppSettingBinding binding = (AppSettingBinding) dialog.binding;
                if (binding != null) {
                    App app = App.instance;
                    CommonUtils.hideKeyboard(app == null ? null : app, (EditText) binding.passwordField);
                }

                String enteredText = ((EditText) ((AppSettingBinding) dialog.binding).passwordField).getText().toString();

                ParentModeManager parentModeManager = ParentModeManagerHolder.getInstance();

                // A null result from normalizePassword is rejected at once with the error toast in
                // the else branch below.
                String password = TypeUtils.normalizePassword(enteredText);
                int exitPasswordMatched = 0;
                if (password != null) {
                    // When device management is not active, the password checks are skipped and
                    // the exit goes ahead for any non-null input.
                    boolean isActive = ManagementUtils.isActive(App.instance);

                    if (isActive) {
                        // Exit by password is allowed only when parentShowExitPassword is 1;
                        // otherwise the warning is logged and the entry is rejected.
                        String showExitPassword = parentModeManager.parentShowExitPassword == 1 ? "1" : "0";
                        if (showExitPassword.equals("1")) {

                            String exitPassword = parentModeManager.exitPassword;
                            // An empty exit password never matches here. The comparison ignores
                            // case, so the entry "ABC" matches the stored "abc".
                            if (exitPassword.length() > 0 && password.equalsIgnoreCase(exitPassword)) {
                                exitPasswordMatched = 1;
                            }

                            boolean matchedPartnerPassword = password.equalsIgnoreCase(parentModeManager.partnerPassword);

                            // Either the exit password or the partner password is enough; the
                            // error toast appears only when both fail.
                            if (exitPasswordMatched == 0 && !matchedPartnerPassword) {
                                TypeUtils.normalizePassword(enteredText);
                                com.example.edcationcloud.App context = com.example.edcationcloud.App.instance;
                                CommonUtils.showToast(context == null ? null : context, "密码错误");
                                return;
                            }
                        } else {
                            AppLog.warn("密码判断：后台关闭密码退出，不判断");
                            TypeUtils.normalizePassword(enteredText);
                            com.example.edcationcloud.App context = com.example.edcationcloud.App.instance;
                            CommonUtils.showToast(context == null ? null : context, "密码错误");
                            return;
                        }
                    }

                    // On success, an event of type 9 is reported, the exit flag is set, and the
                    // shared static dialog is dismissed and cleared so that a new one can be shown
                    // later.
                    CursorUtil.report(9, "密码退出", "");

                    parentModeManager.setHatExit(true);

                    SettingsDialog shownDialog = SettingsDialog.settingsDialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                    SettingsDialog.settingsDialog = null;
                } else {
                    com.example.edcationcloud.App context = com.example.edcationcloud.App.instance;
                    CommonUtils.showToast(context != null ? context : null, "密码错误");
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
