/*
 * Keeps fixed references to the strategy page's views so code can reach them without lookups: five
 * menu cards, the exit icon, the log-upload button, the title, the menu column, the sliding frame
 * and five nested bindings, one per detail panel. Every field is final and set once in the
 * constructor. getRoot hands back the ConstraintLayout at the top of the tree.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the strategy page (fragment_phone_common_strategy_v2): the menu cards, the title,
 * the detail frame and one binding per detail panel. The panel and frame fields carry the names
 * MenuAnimationListener builds the sections with.
 */
public final class StrategyBinding implements ViewBinding {
    /**
     * The top of the view tree, and the one view getRoot returns.
     */
    public final ConstraintLayout root;
    public final Button btnLogUpload;
    public final CardView cvAppComponent;
    public final CardView cvAppSetting;
    public final CardView cvFocusAppSetting;
    public final CardView cvLimitTimeAppSetting;
    public final CardView cvTimeLock;
    // The detail frame that slides in over the menu.
    public final FrameLayout strategyLayout;
    public final ImageView ivStrategyExit;
    /**
     * The limited-time panel reuses the app-setting binding type and the time-lock panel reuses
     * the focus-app one. Two pairs of fields therefore share a type, and the compiler cannot tell
     * them apart.
     */
    public final PluginSettingBinding componentSection;
    public final AppSettingBinding appSettingSection;
    public final FlowLayoutBinding focusAppSection;
    public final AppSettingBinding limitTimeSection;
    public final FlowLayoutBinding timeLockSection;
    // The menu column of cards.
    public final LinearLayout menuLayout;
    public final TextView tvStrategyTitle;

    /**
     * Stores each argument as given, with no lookup and no null check. Five CardViews and two of
     * each panel binding type share types here, so swapped arguments compile and bind silently.
     */
    public StrategyBinding(ConstraintLayout root, Button btnLogUpload, CardView cvAppComponent, CardView cvAppSetting,
            CardView cvFocusAppSetting, CardView cvLimitTimeAppSetting, CardView cvTimeLock, FrameLayout strategyLayout,
            ImageView ivStrategyExit, PluginSettingBinding componentSection, AppSettingBinding appSettingSection,
            FlowLayoutBinding focusAppSection, AppSettingBinding limitTimeSection, FlowLayoutBinding timeLockSection,
            LinearLayout menuLayout, TextView tvStrategyTitle) {
        this.root = root;
        this.btnLogUpload = btnLogUpload;
        this.cvAppComponent = cvAppComponent;
        this.cvAppSetting = cvAppSetting;
        this.cvFocusAppSetting = cvFocusAppSetting;
        this.cvLimitTimeAppSetting = cvLimitTimeAppSetting;
        this.cvTimeLock = cvTimeLock;
        this.strategyLayout = strategyLayout;
        this.ivStrategyExit = ivStrategyExit;
        this.componentSection = componentSection;
        this.appSettingSection = appSettingSection;
        this.focusAppSection = focusAppSection;
        this.limitTimeSection = limitTimeSection;
        this.timeLockSection = timeLockSection;
        this.menuLayout = menuLayout;
        this.tvStrategyTitle = tvStrategyTitle;
    }

    /**
     * The ViewBinding contract: only the root is returned, not the detail frame or the menu
     * column.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
