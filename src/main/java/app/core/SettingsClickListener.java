package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.example.edcationcloud.App;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsDialog dialogHolder;
    public final int action;

    public SettingsClickListener(SettingsDialog dialogHolder, int action) {
        this.action = action;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        SettingsDialog dialog = this.dialogHolder;
        switch (action) {
            case 0:
                if (!((ToggleButton) ((AppSettingBinding) dialog.binding).passwordToggle).isChecked()) {

                    ((EditText) ((AppSettingBinding) dialog.binding).passwordField).setInputType(129);
                } else {

                    ((EditText) ((AppSettingBinding) dialog.binding).passwordField).setInputType(145);
                }

                EditText passwordField1 = (EditText) ((AppSettingBinding) dialog.binding).passwordField;
                passwordField1.setSelection(passwordField1.getText().length());
                break;
            case 1:
                AppSettingBinding binding = (AppSettingBinding) dialog.binding;
                if (binding != null) {
                    App app = App.instance;
                    CommonUtils.hideKeyboard(app == null ? null : app, (EditText) binding.passwordField);
                }

                String normalizedPassword = ((EditText) ((AppSettingBinding) dialog.binding).passwordField).getText().toString();

                ay.a.getClass();

                ParentModeManager parentModeManager = zx.a();

                String password = TypeUtils.normalizePassword(normalizedPassword);
                int i = 0;
                if (password != null) {
                    boolean isActive = ManagementUtils.isActive(App.instance);

                    if (isActive) {
                        String passwordString = parentModeManager.parentShowExitPassword == 1 ? "1" : "0";
                        if (passwordString.equals("1")) {

                            String exitPassword = parentModeManager.exitPassword;
                            if (exitPassword.length() > 0 && password.equalsIgnoreCase(exitPassword)) {
                                i = 1;
                            }

                            boolean matchedPartnerPassword = password.equalsIgnoreCase(parentModeManager.partnerPassword);

                            if (i == 0 && !matchedPartnerPassword) {
                                TypeUtils.normalizePassword(normalizedPassword);
                                com.example.edcationcloud.App context = com.example.edcationcloud.App.instance;
                                CommonUtils.showToast(context == null ? null : context, "密码错误");
                                return;
                            }
                        } else {
                            AppLog.warn("密码判断：后台关闭密码退出，不判断");
                            TypeUtils.normalizePassword(normalizedPassword);
                            com.example.edcationcloud.App context = com.example.edcationcloud.App.instance;
                            CommonUtils.showToast(context == null ? null : context, "密码错误");
                            return;
                        }
                    }

                    CursorUtil.report(9, "密码退出", "");

                    parentModeManager.setHatExit(true);

                    FontStyles queue = SettingsDialog.dispatchQueue;

                    SettingsDialog dialog2 = SettingsDialog.settingsDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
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
