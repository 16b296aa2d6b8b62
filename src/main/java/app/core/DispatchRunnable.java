/*
 * A single Runnable type that performs one of five actions, chosen by kind, and casts target to
 * the type that action needs. A target of the wrong type fails with ClassCastException when run.
 * Kind 0 completes a fragment's pending callback and dismisses it, kind 1 increments a counter,
 * and kind 2 finishes an activity. Kind 3 refreshes a QR code binding. Any other value shows the
 * exit toast, with target used as a Context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.hzsoft.rwt.R;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                FragmentState fragmentState = (FragmentState) target;
                Object host = fragmentState.host;
                // Acts only while the fragment is added, not being removed, and its activity is
                // not gone. Otherwise the runnable does nothing, so a detached fragment is never
                // touched.
                if (((FragmentBase) host).isAdded() && !((FragmentBase) host).isRemoving() && !DeviceAppUtils.isActivityGone(((FragmentBase) host).getActivity())) {
                    PermissionCallback permissionCallback = fragmentState.callback;
                    // The callback is cleared before it is called, so it fires at most once even
                    // if this runnable runs again.
                    fragmentState.callback = null;
                    if (permissionCallback != null) {
                        permissionCallback.onComplete();
                    }
                    fragmentState.done = true;
                    ((DismissCallback) host).onDismiss();
                }
                return;
            case 1:
                ((Counter) target).count++;
                return;
            case 2:
                ActivityHelper.finishActivity((Activity) target);
                return;
            case 3:
                ((QrCodeBinding) target).update();
                return;
            default:
                Context context = (Context) target;
                CommonUtils.showToast(context, context.getString(R.string.str_tip_hat_has_exit));
                return;
        }
    }
}
