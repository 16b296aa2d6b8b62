package app.core;

import android.content.Intent;

public abstract class DialogFragmentBase extends androidx.fragment.app.b implements DialogCallbacks {
    @Override
    public final void n(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then the callbacks receive only the request code.
        super.n(requestCode, resultCode, data);
        callbacks().handleResult(requestCode);
    }

    @Override
    public final void r() {
        // D is set before the callback so the fragment state is updated before handleResume runs.
        D = true;
        callbacks().handleResume();
    }

    // Removes this fragment from its manager, if it is attached to one.
    @Override
    public final void showDialogFragment() {
        androidx.fragment.app.d host = this.r;
        // A fragment with no manager is left alone.
        if (host == null) {
            return;
        }
        DialogTransaction transaction = new DialogTransaction(host);
        transaction.remove(this);
        // The removal is committed with the flag true.
        transaction.commit(true);
    }

    @Override
    public final void w(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is forwarded; permissions and grant results are not passed on.
        callbacks().handlePermissionResult(requestCode);
    }

    @Override
    public final void x() {
        D = true;
        callbacks().handlePause();
    }
}
