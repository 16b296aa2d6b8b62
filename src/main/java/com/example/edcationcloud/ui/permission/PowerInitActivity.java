package com.example.edcationcloud.ui.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.example.edcationcloud.data.entity.PermissionIntentData;
import com.example.edcationcloud.data.entity.PermissionTip;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import app.core.AppLog;
import app.core.PermissionManager;
import app.core.PermissionManagerHolder;
import app.core.PowerInitStep;
import app.core.PrefsUtils;
import app.core.SettingsChangeObserver;
import app.core.TipDialog;
import app.core.BaseActivity;

/**
 * The permission wizard: steps through the permissions the app needs, one tip dialog each
 * (TipDialog mode 0, answered by PowerInitStep), and ends once every step is set or skipped.
 */
public final class PowerInitActivity extends BaseActivity {
    /** Set once the wizard has ended; push type 46 clears it so that the wizard runs again. */
    public static boolean skipPermissionFlow;

    /**
     * initData fills this with the steps in order; the wizard shows the first one that is not set.
     */
    public final ArrayList permissionList = new ArrayList();
    public TipDialog permissionDialog;
    /** True once a step has opened its settings page; coming back here then checks again. */
    public boolean awaitingPermission;
    /** Moves the wizard on once the MDM companion reports itself active (kind 1). */
    public final SettingsChangeObserver mdmObserver = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also notified for changes below the state URI (true). The wizard then checks again
        // without the user having to come back.
        getContentResolver().registerContentObserver(Uri.parse("content://com.hzsoft.mdm.MDM/mdm_state"), true, mdmObserver);
        checkPowerState();
    }

    @Override
    public void initData() {
        permissionList.addAll(PermissionManagerHolder.getInstance().permissions(this));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        BarParams params = immersionBar.getBarParams();
        params.statusBarColor = Color.TRANSPARENT;
        params.statusBarDarkFont = true;
        immersionBar.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again only after a settings page was opened, not on every resume.
        if (awaitingPermission) {
            awaitingPermission = false;
            checkPowerState();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here, or the observer would go on holding the destroyed activity.
        getContentResolver().unregisterContentObserver(mdmObserver);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Shows the first step that is not done yet; with none left, the wizard ends. */
    public void checkPowerState() {
        // A finishing activity shows no more dialogs.
        if (isFinishing()) {
            return;
        }
        PermissionManager manager = PermissionManagerHolder.getInstance();
        // With skipPermissionFlow set, no step is shown: the wizard ends at once and still records
        // the flag.
        for (int i = 0; !skipPermissionFlow && i < permissionList.size(); i++) {
            PermissionIntentData data = (PermissionIntentData) permissionList.get(i);
            if (!manager.isSet(data)) {
                showStep(i, data, manager);
                return;
            }
        }
        // Reached when every step is set or the flow is skipped.
        PrefsUtils.putFlag("has_set_all_permission", true);
        skipPermissionFlow = true;
        finish();
    }

    private void showStep(int index, PermissionIntentData data, PermissionManager manager) {
        // Only one step dialog is up at a time.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        TipDialog dialog = new TipDialog(this, 0);
        // The step answers through its index in permissionList.
        dialog.listener = new PowerInitStep(index, this);
        permissionDialog = dialog;
        // The MDM step goes on by itself once the companion is active: no "already set" there.
        TipDialog.showWithOptions$default(dialog, !data.isMDM(), true, null, 6);
        dialog.bindTip(new PermissionTip(data.getTip(), manager.guideImages()));
    }

    /** Opens the settings page of a step; the app's details page where the device has none. */
    public void openPermissionPage(Context context, PermissionIntentData data) {
        // An entry without data opens the action alone.
        Intent intent = new Intent(data.getAction());
        if (data.getData() != null) {
            intent.setData(Uri.parse(data.getData()));
        }
        // NEW_TASK because the context passed in need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.error("no settings page for " + data.getName());
            // Fallback: the app's own details page, from which the user can reach its permissions.
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
