package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_privacy_tip (TipDialog mode 1). */
public final class PrivacyTipBinding implements ViewBinding {
    /**
     * root is what getRoot returns. The buttons and texts belong to the privacy tip dialog's
     * layout.
     */
    public final ConstraintLayout root;
    public final Button btnAgree;
    public final Button btnCancel;
    public final TextView tvBtnPermission;
    public final TextView tvBtnPrivacy;

    // kind tells the merged binding classes apart (1 here); this class binds one layout only.
    public PrivacyTipBinding(ConstraintLayout root, Button btnAgree, Button btnCancel, TextView tvBtnPermission, TextView tvBtnPrivacy, int kind) {
        // kind is not stored. Nothing reads it after construction.
        this.root = root;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.tvBtnPermission = tvBtnPermission;
        this.tvBtnPrivacy = tvBtnPrivacy;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
