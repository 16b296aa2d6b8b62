package app.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class DialogFragmentBase extends Fragment implements DialogCallbacks {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then the callbacks receive only the request code.
        super.onActivityResult(requestCode, resultCode, data);
        callbacks().handleActivityResult(requestCode);
    }

    @Override
    public final void onDestroy() {
        // super runs before the callback so the fragment state is updated before handleDestroy runs.
        super.onDestroy();
        callbacks().handleDestroy();
    }

    // Removes this fragment from its manager, if it is attached to one.
    @Override
    public final void removeFromManager() {
        FragmentManager host = getFragmentManager() != null ? getParentFragmentManager() : null;
        // A fragment with no manager is left alone.
        if (host == null) {
            return;
        }
        FragmentTransaction transaction = host.beginTransaction();
        transaction.remove(this);
        // The removal is committed allowing state loss.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is forwarded; permissions and grant results are not passed on.
        callbacks().handlePermissionResult(requestCode);
    }

    @Override
    public final void onResume() {
        super.onResume();
        callbacks().handleResume();
    }
}
