package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hzsoft.rwt.R;

/**
 * Shows one of the agreement texts: type 1 the user agreement, type 2 the privacy policy. One
 * instance is shared (ClickDispatcher makes it on first use); the type may be set after show().
 */
public final class UserAgreementDialog extends DialogFragment {
    public static UserAgreementDialog instance;

    private int agreementType = 1;
    private TextView textView;

    public void setAgreementType(int type) {
        agreementType = type;
        // Before the view exists only the type is kept; onCreateView shows it.
        if (textView != null) {
            showText();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        textView = new TextView(inflater.getContext());
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        scrollView.addView(textView);
        showText();
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a later setAgreementType does not write to the destroyed view.
        textView = null;
    }

    private void showText() {
        // Any type but 2 shows the user agreement.
        textView.setText(agreementType == 2 ? R.string.agreement_privacy_text : R.string.agreement_user_text);
    }
}
