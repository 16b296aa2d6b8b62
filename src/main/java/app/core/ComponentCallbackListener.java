/*
 * Routes a single result callback to one of two behaviours chosen by an integer type. For a dialog
 * fragment, it puts the fragment's root view into its dialog once a non-null lifecycle owner
 * arrives. For the main server, it reacts to registration state changes. The onResult entry point
 * casts both the stored callbacks object and the incoming result according to type, so the type
 * given to the constructor must match the object passed with it.
 */
package app.core;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.example.edcationcloud.data.entity.RegisterState;
import com.example.edcationcloud.server.MainServer;

public final class ComponentCallbackListener implements ResultCallback {
    // 0: callbacks is a DialogFragment, otherwise a MainServer
    public final int type;
    /**
     * Holds either the dialog fragment or the server, cast in onResult by type, so a mismatched
     * pair fails there with a ClassCastException.
     */
    public final ComponentCallbacks callbacks;

    public ComponentCallbackListener(ComponentCallbacks callbacks, int type) {
        this.type = type;
        this.callbacks = callbacks;
    }

    @Override
    public final void onResult(Object result) {
        ComponentCallbacks componentCallbacks = this.callbacks;
        switch (this.type) {
            case 0:
                // The view is moved into the dialog only once a lifecycle owner exists and the
                // fragment shows a dialog.
                LifecycleOwner lifecycleOwner = (LifecycleOwner) result;
                DialogFragment dialogFragment = (DialogFragment) componentCallbacks;
                if (lifecycleOwner != null && dialogFragment.getShowsDialog()) {
                    View view = dialogFragment.requireView();
                    // A view that already sits inside a parent cannot become the dialog's content,
                    // so a fragment laid out in a container is refused here.
                    if (view.getParent() != null) {
                        throw new IllegalStateException("DialogFragment can not be attached to a container view");
                    }
                    Dialog dialog = dialogFragment.getDialog();
                    // If the fragment has no dialog yet, the view is left where it is and nothing
                    // else happens.
                    if (dialog != null) {
                        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                            dialog.toString();
                        }
                        dialog.setContentView(view);
                        return;
                    }
                    return;
                }
                return;
            // Any type other than 0 treats the result as a RegisterState and the callbacks as a
            // MainServer.
            default:
                RegisterState registerState = (RegisterState) result;
                MainServer mainServer = (MainServer) componentCallbacks;
                CursorUtil.report(28, "注册状态变化：" + registerState);
                AppLog.info("MainServer  regiserStateChange::::" + registerState);
                // exitState remembers the last registration flag seen, and a repeat of the same
                // value is logged and ignored, so the start or unregister work below runs only on
                // a real change; while exitState is null, any event passes.
                if (mainServer.exitState != null && mainServer.exitState.equals(Boolean.valueOf(registerState.isRegistered()))) {
                    AppLog.info("same register state");
                    return;
                }
                // The new flag is stored before acting on it, so a second identical event arriving
                // during the start work is already treated as a repeat.
                mainServer.exitState = Boolean.valueOf(registerState.isRegistered());
                if (registerState.isRegistered()) {
                    CursorUtil.report(28, "start register control");
                    // When registered, the start work is wrapped in a MainServerStartAction of
                    // type 0 and handed to the helper that runs it when the user is unlocked.
                    DeviceAppUtils.runWhenUserUnlocked(new MainServerStartAction(mainServer, 0));
                    return;
                } else {
                    CursorUtil.report(28, "start unregister control");
                    // When unregistered, the shared parent mode manager's flag is set to 0
                    // instead.
                    ParentModeManagerHolder.getInstance().setFlag(0);
                    return;
                }
        }
    }
}
