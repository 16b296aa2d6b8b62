/*
 * Keeps the device's registration state in a LiveData and updates it from server Results.
 * handleExpire maps a control-state code to reports, preference changes, a posted RegisterState
 * and a state passed to ParentModeManagerHolder. checkRegisterState turns a registration check
 * into a RegisterState. On network failure it keeps the current value with an adjusted reason.
 * Values are posted with postValue, so both methods may run off the main thread. isRegistered can
 * still see the old value until the post is applied.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.example.edcationcloud.data.entity.RegisterState;
import com.example.edcationcloud.data.entity.Result;
import kotlin.text.StringsKt;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class RegisterStateHandler implements AppContextHolder {
    private static RegisterStateHandler instance;

    /**
     * Holds RegisterState values; null until the first post, so readers must handle null.
     */
    public MutableLiveData registerState;

    public RegisterStateHandler() {
        registerState = new MutableLiveData();
    }

    /** The one store, made on first use; MainServer observes its registerState. */
    public static synchronized RegisterStateHandler getInstance() {
        if (instance == null) {
            instance = new RegisterStateHandler();
        }
        return instance;
    }

    public final void handleExpire(Result result) {
        MutableLiveData registerState = this.registerState;
        AppLog.info("handleExpire()...result:" + result);
        int code = result.getCode();
        // Codes: -1000 only reports a failed request. 0 and 9000002 mark the device unregistered.
        // 1 marks it registered. 2, 3 and 4 report the state and forward the code. Any other code
        // does nothing.
        if (code != -1000) {
            if (code != 9000002 && code != 0) {
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            if (code == 4) {
                                CursorUtil.report(20, "WM_STATE_TEMP_RELEASE");
                                ParentModeManagerCompanion.instance.getClass();
                                ParentModeManagerHolder.getInstance().setState(result.getCode());
                                return;
                            }
                            return;
                        }
                        CursorUtil.report(20, "WM_STATE_RELEASE");
                        // Release also removes the stored has_set_all_permission flag, unlike
                        // expire and temporary release.
                        PrefsUtils.remove("has_set_all_permission");
                        ParentModeManagerCompanion.instance.getClass();
                        ParentModeManagerHolder.getInstance().setState(result.getCode());
                        return;
                    }
                    CursorUtil.report(20, "WM_STATE_EXPIRE");
                    ParentModeManagerCompanion.instance.getClass();
                    ParentModeManagerHolder.getInstance().setState(result.getCode());
                    return;
                }
                AppLog.info("平板正常注册");
                CursorUtil.report(20, "WM_STATE_CONTROL");
                Context context = PrefsUtils.context;
                PrefsUtils.putBoolean("educationCloud", "is_graduated", Boolean.FALSE);
                PrefsUtils.putBoolean("educationCloud", "isVerify", Boolean.TRUE);
                // Registered is posted with an empty reason, before ParentModeManagerHolder
                // receives the code.
                registerState.postValue(new RegisterState(true, "", 0));
                ParentModeManagerCompanion.instance.getClass();
                ParentModeManagerHolder.getInstance().setState(result.getCode());
                Observable just = Observable.just(Boolean.TRUE);
                io.reactivex.Scheduler scheduler = Schedulers.io();
                // A one-value Observable on io threads runs ActionConsumer kind 5 in the
                // background. Its disposable is kept in DisposableRegistry under
                // "global_disposables".
                DisposableRegistry.add(just.subscribeOn(scheduler).observeOn(scheduler).subscribe(new ActionConsumer(5)), "global_disposables");
                return;
            }
            AppLog.error("handleExpire()...hat is expired");
            CursorUtil.report(20, "WM_STATE_NONE");
            Context context = PrefsUtils.context;
            PrefsUtils.putBoolean("educationCloud", "isVerify", Boolean.FALSE);
            PrefsUtils.putBoolean("educationCloud", "submitted", Boolean.FALSE);
            PrefsUtils.remove("has_set_all_permission");
            registerState.postValue(new RegisterState(false, "", 0));
            ParentModeManagerCompanion.instance.getClass();
            // State 0 is passed for both 0 and 9000002, so ParentModeManagerHolder never sees
            // 9000002.
            ParentModeManagerHolder.getInstance().setState(0);
            return;
        }
        CursorUtil.report(20, "REGISTER_STATE_REQUEST_FAILED");
    }

    public final void checkRegisterState(Result result) {
        RegisterState state;
        MutableLiveData registerState = this.registerState;
        String name = Thread.currentThread().getName();
        AppLog.info("checkRegisterState()...result:" + result + "...Thread:" + name);
        int code = result.getCode();
        // Code 0 means registered, and any other code except -1000 means not registered, with the
        // server message (empty when null) as the reason. -1000 keeps the current value.
        if (code != -1000) {
            if (code != 0) {
                String msg = result.getMsg();
                state = new RegisterState(false, msg == null ? "" : msg, 0);
            } else {
                Context context = PrefsUtils.context;
                PrefsUtils.putBoolean("educationCloud", "is_graduated", Boolean.FALSE);
                PrefsUtils.putBoolean("educationCloud", "isVerify", Boolean.TRUE);
                state = new RegisterState(true, "", 0);
            }
        } else {
            RegisterState currentState = (RegisterState) registerState.getValue();
            if (currentState != null) {
                String msg = result.getMsg();
                String concat = TextFormat.concat("请检查网络连接，", msg);
                // Example: a message containing "Failed to connect to" or "Unable to resolve host"
                // (case-sensitive) gets the 请检查网络连接， prefix. Any other message is kept as is, and
                // a null message becomes the text "null". The reason is changed on the existing
                // object, which is then posted again.
                currentState.setReason((msg == null || !StringsKt.contains(msg, "Unable to resolve host", false)) && (msg == null || !StringsKt.contains(msg, "Failed to connect to", false)) ? String.valueOf(msg) : concat);
            }
            state = currentState;
        }
        AppLog.error("update register value...newValue:" + state);
        // Posts null when -1000 arrives before any state has been set.
        registerState.postValue(state);
    }

    /**
     * False while no state has been posted yet.
     */
    public final boolean isRegistered() {
        RegisterState state = (RegisterState) this.registerState.getValue();
        if (state != null) {
            return state.isRegistered();
        }
        return false;
    }
}
