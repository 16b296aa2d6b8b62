/*
 * Handles one entry of PowerInitActivity's permissionList, chosen by index, in two callback roles.
 * As a TipActionListener it answers the permission dialog: confirm opens the entry's settings
 * page, skip reports the entry and then treats it as set, and has-set records its type and runs a
 * follow-up action 500 ms later. As a ResultCallback2 it takes a Boolean pairing result and uses
 * index as the ADB port. The two constructors differ only in argument order.
 */
package app.core;

import android.content.Intent;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PermissionIntentData;
import com.example.edcationcloud.ui.permission.PowerInitActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class PowerInitStep implements TipActionListener, ResultCallback2 {
    public final int index;

    public final PowerInitActivity activity;

    public PowerInitStep(int index, PowerInitActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    public PowerInitStep(PowerInitActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSkip() {
        // Reports under code 15 with the entry's name, then goes through onHasSet, so a skipped
        // entry is stored as set.
        CursorUtil.report(15, "\u8df3\u8fc7" + ((PermissionIntentData) this.activity.permissionList.get(this.index)).getName());
        this.onHasSet();
    }

    @Override
    public void onConfirm() {
        PowerInitActivity powerInitActivity = this.activity;
        TipDialog dialog = powerInitActivity.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        powerInitActivity.openPermissionPage(powerInitActivity, (PermissionIntentData) powerInitActivity.permissionList.get(this.index));
        // Set after opening the settings page, so that coming back checks the step again.
        powerInitActivity.awaitingPermission = true;
    }

    @Override
    public void onHasSet() {
        PowerInitActivity powerInitActivity = this.activity;
        ArrayList list = powerInitActivity.permissionList;
        TipDialog dialog = powerInitActivity.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        PermissionManager permissionManager = PermissionManagerHolder.getInstance();
        int index = this.index;
        int type = ((PermissionIntentData) list.get(index)).getType();
        // Adds the type to the shared checkedTypes and persists a flag keyed by the prefix and the
        // type, so the choice survives restarts.
        permissionManager.checkedTypes.add(type);
        PrefsUtils.putFlag(StringFormat.formatWithPrefix(((PermissionIntentData) list.get(index)).getType(), "sp_key_permission_has_set_prefix_"), Boolean.TRUE);
        // Waits 500 ms on the io scheduler before running PowerInitAction. The subscription joins
        // the "global_disposables" registry.
        Observable delay = Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io());
        PowerInitAction action = new PowerInitAction(powerInitActivity, 3);
        DisposableRegistry.add(delay.subscribe(new ErrorWrapper(action, 19)), "global_disposables");
    }

    @Override
    public void accept(Object object) {
        // Only Boolean.TRUE counts as success, so false or null takes the failure path.
        boolean success = Intrinsics.areEqual((Boolean) object, Boolean.TRUE);
        PowerInitActivity powerInitActivity = this.activity;
        if (success) {
            int port = this.index;
            AppLog.debug(StringFormat.formatWithPrefix(port, "pairAdb success port:"));
            Checks.pairAdb(port, new DownloadListener(powerInitActivity, 5));
            return;
        }
        // On failure, sets the dealing flag, reopens PowerInitActivity from the application
        // context and ends pairing.
        AccessibilityAdbHelper.dealing = true;
        powerInitActivity.startActivity(new Intent(App.instance, PowerInitActivity.class));
        TypeUtils.onPairingFinished();
    }
}
