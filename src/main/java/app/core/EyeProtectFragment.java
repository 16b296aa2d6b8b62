/*
 * Shows the rest page's layout and listens for the close action while the page's view exists, so
 * the hosting activity can be finished from elsewhere in the app. The receiver is registered once
 * the view is created and unregistered when the view is destroyed, which gives each registration
 * one matching removal.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzsoft.rwt.R;

/**
 * Eye-protection rest page (TopActivity "fragment_type_eyeprotect"): asks the child to rest and
 * closes the window when the eye-protection close broadcast (SettingsStore) arrives.
 */
public final class EyeProtectFragment extends BaseFragment {
    static final String ACTION_EYE_PROTECT_CLOSE = "com.examplesoft.action_eye_protect_close";

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The fragment may already be detached when the broadcast arrives, and then nothing is
            // finished.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eye_protect, container, false);
    }

    @Override
    public void onViewCreated() {
        requireContext().registerReceiver(closeReceiver, new IntentFilter(ACTION_EYE_PROTECT_CLOSE), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireContext().unregisterReceiver(closeReceiver);
    }
}
