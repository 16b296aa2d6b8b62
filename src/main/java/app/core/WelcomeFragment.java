package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.hzsoft.rwt.R;

/**
 * Welcome page of the overlay window (TopActivity "WELCOME"): a greeting, the agreement check box
 * and a start button that closes the window once the box is ticked.
 */
public final class WelcomeFragment extends BaseFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated() {
        CheckBox agree = requireView().findViewById(R.id.cb_welcome_agree);
        Button start = requireView().findViewById(R.id.btn_welcome_start);
        start.setOnClickListener(v -> {
            if (agree.isChecked()) {
                // Finishing the activity closes the overlay window.
                requireActivity().finish();
                return;
            }
            // Not agreed yet: the privacy consent, whose "agree" ticks the box and presses start.
            TipDialog dialog = new TipDialog(requireActivity(), 1);
            // The box and button found above go to the dialog, so its "agree" acts on this page's
            // views. The listener is set before show() so it is in place when the dialog is
            // answered.
            dialog.listener = new TipHolder(new TipHostView(new TipFooter(agree, start)), this);
            dialog.show();
        });
    }
}
