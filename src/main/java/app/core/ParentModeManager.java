package app.core;

import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.UserInfo;

/**
 * What the parent decided about leaving control: the exit password, whether the child may use it,
 * and whether control has exited. Kept in the "ccs" preferences, so it outlives a restart.
 */
public final class ParentModeManager {
    /** The status path other apps (and the settings screen) read through HZContentProvider. */
    static final Uri HAT_PWD_STATE = Uri.parse("content://com.example.edcationcloud/hat_pwd_state");

    /** 1 when the parent lets the child leave control with the exit password (push type 18). */
    public int parentShowExitPassword = PrefsUtils.getInt(0, "ccs", "parent_exit_control_status");
    /** The parent's exit password (push type 4); "" until one is pushed. */
    public String exitPassword = PrefsUtils.getString("ccs", "parent_exit_pass_word");
    /** A second accepted password; nothing in the app sets one, so null matches no input. */
    public String partnerPassword;
    /** TRUE once control has exited. */
    public final MutableLiveData<Boolean> hatExited = new MutableLiveData<>(PrefsUtils.getBoolean("ccs", "hat_exit"));
    /** 1 when MdmControl.getForegroundApp kills the app that is not kept in front; 0 by default. */
    public final MutableLiveData<Integer> killMode = new MutableLiveData<>(0);
    /** The bound child's and parent's details, null until they are known. */
    private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>(null);

    /**
     * The server's registration state (RegisterStateHandler.handleExpire): 0 none, 1 control,
     * 2 expired, 3 released, 4 temporarily released.
     */
    public int state = PrefsUtils.getInt(0, "ccs", "register_state");
    /** 1 once a parent has bound the device, so its apps are restricted (RegisterStateCallback). */
    public int forbidState = PrefsUtils.getInt(0, "ccs", "forbid_state");
    /** Reset to 0 when the device leaves the registered state (MainServer). */
    public int flag = PrefsUtils.getInt(0, "ccs", "flag");

    /**
     * Exposed as read-only LiveData; the mutable field is private.
     */
    public LiveData<UserInfo> getUserInfo() {
        return userInfo;
    }

    /**
     * The field and the preference are written before the notice, so a reader woken by the notice
     * sees the new status.
     */
    public void setShowExitPassword(int status) {
        parentShowExitPassword = status;
        PrefsUtils.putInt("ccs", "parent_exit_control_status", status);
        notifyHatPwdState();
    }

    public void setHatExit(boolean exited) {
        // The preference is written first, so the stored value holds even before observers update.
        PrefsUtils.putBoolean("ccs", "hat_exit", exited);
        // setValue only works on the main thread. From any other thread, postValue queues the
        // update, so observers may see it after the preference has changed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hatExited.setValue(exited);
        } else {
            hatExited.postValue(exited);
        }
        notifyHatPwdState();
    }

    /**
     * The field and the preference change together so the state survives a restart. Unlike the
     * exit-password setters, no change notice is sent.
     */
    public void setState(int state) {
        this.state = state;
        PrefsUtils.putInt("ccs", "register_state", state);
    }

    /**
     * The value is stored for restarts, and no change notice is sent.
     */
    public void setForbidState(int forbidState) {
        this.forbidState = forbidState;
        PrefsUtils.putInt("ccs", "forbid_state", forbidState);
    }

    /**
     * The value is stored for restarts, and no change notice is sent.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        PrefsUtils.putInt("ccs", "flag", flag);
    }

    private static void notifyHatPwdState() {
        App app = App.instance;
        // When App.instance is null the change goes unannounced, though the value is already
        // stored.
        if (app != null) {
            app.getContentResolver().notifyChange(HAT_PWD_STATE, null);
        }
    }

    /** 1 when the parent turned the device's location reporting on (push type 2). */
    public int parentStart = PrefsUtils.getInt(0, "ccs", "parent_location_status");

    /**
     * The value is stored, but no content notice is sent for it.
     */
    public void setParentStart(int status) {
        parentStart = status;
        PrefsUtils.putInt("ccs", "parent_location_status", status);
    }
}
