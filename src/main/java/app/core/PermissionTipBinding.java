/*
 * Holds the six views of the permission tip dialog as final fields set once by the constructor;
 * getRoot hands back the root layout that holds them.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/** Views of permissions_tip_dialog (TipDialog mode 0). */
public final class PermissionTipBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Shows the guide pictures from PermissionManager.guideImages, which are the same for every
     * step.
     */
    public final Banner banner;
    public final Button btnHasSet;
    public final Button btnSkip;
    public final Button confirm;
    public final TextView tipContent;

    // kind tells the merged binding classes apart (4 here); this class binds one layout only.
    public PermissionTipBinding(ConstraintLayout root, Banner banner, Button btnHasSet, Button btnSkip, Button confirm, TextView tipContent, int kind) {
        this.root = root;
        this.banner = banner;
        this.btnHasSet = btnHasSet;
        this.btnSkip = btnSkip;
        this.confirm = confirm;
        this.tipContent = tipContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
