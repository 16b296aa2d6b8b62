package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzsoft.rwt.R;

/**
 * Permission tip page (TopActivity "fragment_type_device" / "permission_tip"): shows the tip the
 * caller passes as argument "tipMsg" (a default tip without one); the button closes the window.
 */
public final class PermissionTipFragment extends BaseFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permission_tip, container, false);
    }

    @Override
    public void onViewCreated() {
        View view = requireView();
        Bundle arguments = getArguments();
        // Arguments may be absent. Then, as with a missing tipMsg, the layout's own default tip
        // stays.
        String tipMsg = arguments == null ? null : arguments.getString("tipMsg");
        if (tipMsg != null) {
            ((TextView) view.findViewById(R.id.tv_permission_tip)).setText(tipMsg);
        }
        // The button finishes the host activity instead of removing the fragment, so the whole
        // window closes.
        view.findViewById(R.id.btn_permission_tip_ok).setOnClickListener(v -> requireActivity().finish());
    }
}
