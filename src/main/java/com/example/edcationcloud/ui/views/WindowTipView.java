/*
 * Shows a tip window. The constructor inflates window_tip, requires both its back button and its
 * tip text, wraps them in a WindowTipBinding and sets the button's click listener. showTipMsg
 * later writes messages into the tip text, and launchPowerInitActivity opens PowerInitActivity as
 * a new task.
 */
package com.example.edcationcloud.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.edcationcloud.ui.permission.PowerInitActivity;
import com.hzsoft.rwt.R;

import app.core.AboutClickListener;
import app.core.ViewFinder;
import app.core.WindowTipBinding;

public final class WindowTipView extends FrameLayout {
    /**
     * initViews either sets this or throws, so it is null only if setBinding later passes null.
     */
    private WindowTipBinding binding;
    public WindowTipView(Context context) {
        this(context, null);
    }
    public WindowTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WindowTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final WindowTipBinding getBinding() {
        return binding;
    }

    public final void setBinding(WindowTipBinding binding) {
        this.binding = binding;
    }

    private void initViews() {
        // This method will setup the views and their click listeners
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_tip, this, false);
        addView(contentView);
        // missingId tracks the id being looked up, so the exception names whichever view was absent
        // first.
        int missingId = R.id.btn_back;
        Button btnBack = (Button) ViewFinder.findChildViewById(contentView, R.id.btn_back);
        if (btnBack != null) {
            missingId = R.id.tv_tip;
            TextView tvTip = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_tip);
            if (tvTip != null) {
                binding = new WindowTipBinding((ConstraintLayout) contentView, btnBack, tvTip);
                btnBack.setOnClickListener(new AboutClickListener(this, 13));
                return;
            }
        }
        // If btn_back exists but tv_tip does not, missingId already holds tv_tip here, so the
        // message names tv_tip rather than the button.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void launchPowerInitActivity(WindowTipView tipView, View view) {
        // This method will start the PowerInitActivity when the button is clicked
        Intent intent = new Intent(tipView.getContext(), PowerInitActivity.class);
        // The flag is needed when the view's context is not an Activity; the view argument is
        // unused.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tipView.getContext().startActivity(intent);
    }

    /**
     * If the binding is null or has no tvTip, the message is dropped without any error; otherwise
     * it is set straight on the TextView, so calls must come from the UI thread like any other
     * view change.
     */
    public final void showTipMsg(String msg) {
        // This method will set the text of the tip view
        WindowTipBinding binding = this.binding;
        TextView tvTip = null;
        if ((binding != null ? binding.tvTip : null) == null) {
        } else {
            if (binding!=null) {
                tvTip = binding.tvTip;
            }
            tvTip.setText(msg);
        }
    }
}
