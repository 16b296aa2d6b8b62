package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzsoft.rwt.R;

/**
 * Strong-exit page (TopActivity "fragment_type_exit_strong", opened by the QR page's exit button
 * in strong control mode): confirming exits control, cancelling closes the window.
 */
public final class StrongExitFragment extends BaseFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exit_strong, container, false);
    }

    @Override
    public void onViewCreated() {
        View view = requireView();
        // Cancel only closes the window and changes no state.
        view.findViewById(R.id.btn_exit_strong_cancel).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.btn_exit_strong_confirm).setOnClickListener(v -> {
            AppLog.info("strong exit confirmed");
            // The exit flag is set before finishing, so it holds once the window is gone.
            ParentModeManagerHolder.getInstance().setHatExit(true);
            requireActivity().finish();
        });
    }
}
