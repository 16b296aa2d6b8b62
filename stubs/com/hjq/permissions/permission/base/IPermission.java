// Stand-in for XXPermissions' IPermission (com.hjq.permissions), which cannot be had here: one
// permission the library can request. Only the members the app calls; nothing in the app
// implements it.
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IPermission {
    String getPermissionName();

    /** The Android version (SDK level) from which the permission exists. */
    int getFromAndroidVersion();

    /** The older permissions this one stands for on earlier versions, or null. */
    List<IPermission> getOldPermissions();

    /** How the permission is asked for: 1 by a system request, 2 by a settings page. */
    int getPermissionChannel();

    boolean isGrantedPermission(Context context);

    List<Intent> getPermissionSettingIntents(Context context, boolean skipRequest);
}
