/*
 * Builds once, at class load, a shared mutable list of 35 distinct Android permission names in a
 * fixed order. It mixes dangerous runtime permissions with normal, special-access and privileged
 * ones.
 */
package app.core;

import java.util.ArrayList;

public abstract class RuntimePermissions {
    /**
     * Public and mutable, so any code can add to it or clear it. The static block fills it before
     * first use.
     */
    public static final ArrayList<String> permissions = new ArrayList<>();

    static {
        // POST_NOTIFICATIONS exists only from Android 13 onward.
        permissions.add("android.permission.POST_NOTIFICATIONS");
        // Usage stats access is granted on a settings page, not through a runtime dialog.
        permissions.add("android.permission.PACKAGE_USAGE_STATS");
        permissions.add("android.permission.READ_CALENDAR");
        permissions.add("android.permission.WRITE_CALENDAR");
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.READ_CONTACTS");
        permissions.add("android.permission.WRITE_CONTACTS");
        permissions.add("android.permission.GET_ACCOUNTS");
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        permissions.add("android.permission.RECORD_AUDIO");
        permissions.add("android.permission.READ_PHONE_STATE");
        permissions.add("android.permission.CALL_PHONE");
        permissions.add("android.permission.READ_CALL_LOG");
        permissions.add("android.permission.WRITE_CALL_LOG");
        permissions.add("android.permission.ADD_VOICEMAIL");
        permissions.add("android.permission.USE_SIP");
        permissions.add("android.permission.PROCESS_OUTGOING_CALLS");
        permissions.add("android.permission.BODY_SENSORS");
        permissions.add("android.permission.SEND_SMS");
        permissions.add("android.permission.RECEIVE_SMS");
        permissions.add("android.permission.READ_SMS");
        permissions.add("android.permission.RECEIVE_WAP_PUSH");
        permissions.add("android.permission.RECEIVE_MMS");
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        // The Wi-Fi and network state permissions are normal ones, granted at install.
        permissions.add("android.permission.ACCESS_WIFI_STATE");
        permissions.add("android.permission.ACCESS_NETWORK_STATE");
        permissions.add("android.permission.CHANGE_WIFI_STATE");
        // Overlay access is granted on a settings page, and KILL_BACKGROUND_PROCESSES below is a
        // normal permission.
        permissions.add("android.permission.SYSTEM_ALERT_WINDOW");
        permissions.add("android.permission.KILL_BACKGROUND_PROCESSES");
        // This and the last two entries are signature or privileged permissions. WRITE_SETTINGS,
        // by contrast, is granted on a settings page.
        permissions.add("android.permission.NETWORK_SETTINGS");
        permissions.add("android.permission.WRITE_SETTINGS");
        permissions.add("android.permission.WRITE_SECURE_SETTINGS");
        permissions.add("android.permission.READ_PRIVILEGED_PHONE_STATE");
    }
}
