/*
 * Builds a settings screen with a menu of entry cards and a detail frame that holds five section
 * panels, and switches between the two with a sliding animation. createContentView inflates the
 * layout and looks up the views it needs one by one. If a view is absent it throws an exception
 * naming that ID; otherwise it bundles the views into the binding field. onViewCreated then reads
 * that binding to build one AnimatorSet, which pushes the menu off to the left while the detail
 * frame slides in from the right, and registers click handlers with codes 0 to 6. showSection
 * reveals one panel, sets the title, marks the panel as shown and plays the set forward, while
 * handleBackPressed plays it backward. These methods share binding, animatorSet and panelShown, so
 * createContentView must succeed before onViewCreated, and onViewCreated must run before
 * showSection or handleBackPressed.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.edcationcloud.App;
import com.hzsoft.rwt.R;

import java.util.ArrayList;

public final class StrategyFragment
        extends BaseFragment {
    /**
     * Set only when createContentView finds every required view. Until then it stays null, and
     * onViewCreated, showSection and handleBackPressed would throw on it.
     */
    public StrategyBinding binding;

    /**
     * Raw ArrayList fields: with no type argument, add accepts any object and get returns Object,
     * so code that reads these lists must cast each element. The field is final, so the list
     * object is never replaced and only its contents can change. The two lists declared further
     * down follow the same pattern.
     */
    public final ArrayList timeLockItems = new ArrayList();
    public final ArrayList appTimeItems = new ArrayList();
    public final ArrayList appSettingItems = new ArrayList();
    public final ArrayList limitTimeItems = new ArrayList();
    /**
     * One set serves both directions: showSection calls start on it and handleBackPressed calls
     * reverse, so the menu and detail frame always move as a pair. It is created empty, and
     * onViewCreated adds its two child animators and listeners. Until then, starting it animates
     * nothing.
     */
    public final AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Menu slide-out animator, null until onViewCreated assigns it. The same object is also held
     * inside animatorSet, and the other methods drive the animation through that set, not through
     * this field.
     */
    public ObjectAnimator translateOutAnimator;
    public String currentTitle;

    /**
     * Two more raw, final lists; like the four above, they are public, so any class holding this
     * fragment can read them or add to them.
     */
    public final ArrayList focusAppItems = new ArrayList();
    public final ArrayList componentItems = new ArrayList();
    /**
     * -1 means no section has been opened yet. showSection overwrites it with whatever index it
     * receives, whether or not that index is in the 0 to 4 range. handleBackPressed leaves it
     * alone, so after the panel closes it still holds the last index opened.
     */
    public int selectedIndex = -1;
    /**
     * True from the moment showSection is called until the next back press that reverses the
     * slide. handleBackPressed reads it to choose between closing the detail frame and reporting
     * the press as not handled.
     */
    public boolean panelShown;



    /**
     * Opens the section at index: 0 time lock, 1 app setting, 2 limit time, 3 focus app, 4
     * component. It makes that section's root visible, writes the matching title literal, flags
     * the panel as shown and plays the slide forward. For example, showSection(2) makes the
     * limit-time root visible, sets its title, leaves selectedIndex at 2 and panelShown true, and
     * starts the 300 ms slide. It needs binding set by createContentView and animatorSet filled by
     * onViewCreated.
     */
    public final void showSection(final int index) {
        // Stored before the switch runs, so an index outside 0 to 4, such as 7, is kept as it is
        // even though no section matches it.
        this.selectedIndex = index;
        final String title;
        switch (index) {
            case 0:
                // Like case 3, this case calls setVisibility with no cast; setVisibility is
                // declared on View, so whatever View type this field has is enough for the call.
                binding.timeLockSection.scrollView.setVisibility(View.VISIBLE);
                title = "时段锁屏";
                break;
            case 1:
                ((ScrollView) binding.appSettingSection.scrollView).setVisibility(View.VISIBLE);
                title = "应用管理";
                break;
            case 2:
                ((ScrollView) binding.limitTimeSection.scrollView).setVisibility(View.VISIBLE);
                title = "娱乐时长";
                break;
            case 3:
                // The focus-app detail root is a LinearLayout, so it goes through the root
                // reference with no cast.
                binding.focusAppSection.scrollView.setVisibility(View.VISIBLE);
                title = "聚焦应用";
                break;
            case 4:
                ((ScrollView) binding.componentSection.extra).setVisibility(View.VISIBLE);
                title = "插件管理";
                break;
            default:
                // Any other index, including -1, changes no section's visibility here and sets an
                // empty title. The lines after the switch still run, however, so panelShown
                // becomes true and the detail frame slides in.
                title = "";
        }
        // The title is written before the animation starts, so the new text is already in place
        // while the detail frame slides in.
        binding.tvStrategyTitle.setText(title);
        // Set here rather than in an animation listener, so the flag is true as soon as the
        // forward slide begins. A back press during the slide is absorbed by the isRunning check,
        // and the first press after the slide ends reverses it.
        panelShown = true;
        // Plays both child animators together from their start values: the menu goes from 0 to
        // minus the screen width, and the detail frame goes from the screen width to 0. If
        // onViewCreated has not run, the set has no children and nothing moves.
        animatorSet.start();
    }


    /**
     * Takes no arguments, so it is BaseFragment's own hook rather than the platform's two-argument
     * callback. It reads binding while building the first animator, so createContentView must
     * already have succeeded; with a null binding it throws NullPointerException before the set
     * gets any children or listeners. It wires up the slide animation and then the click handlers.
     */
    @Override
    public final void onViewCreated() {
        // The full screen width is the slide distance, so each view travels exactly one screen.
        // With a width of 1080, the menu ends at -1080, off the left edge, and the detail frame
        // starts at 1080, off the right edge.
        final float screenWidth = BackpressureHelper.getScreenWidth(App.instance);
        // ——— 动画：菜单推出 & 详情面板滑入 ———
        translateOutAnimator = ObjectAnimator.ofFloat(binding.menuLayout, "TranslationX", 0f, -screenWidth);
        // Both animators last 300 ms and use the default interpolator, so they stay in step. At
        // 150 ms each has covered half its distance, which puts the menu at -540 and the detail
        // frame at 540 on a 1080-wide screen. Changing one duration without the other lets the two
        // views drift apart mid-slide.
        translateOutAnimator.setDuration(300);
        // The property name starts with a capital letter, which works because ObjectAnimator
        // builds the setter name by capitalising the first letter and reaches setTranslationX
        // either way. This animator runs from screenWidth to 0, mirroring the menu's run from 0 to
        // -screenWidth. Only the set holds a reference to it.
        final ObjectAnimator detailInAnimator = ObjectAnimator.ofFloat(binding.strategyLayout, "TranslationX", screenWidth, 0f);
        detailInAnimator.setDuration(300);
        // playTogether starts both children at the same moment. reverse later runs both backward
        // together, returning the menu to 0 and the detail frame to screenWidth.
        this.animatorSet.playTogether(this.translateOutAnimator, detailInAnimator);
        // Two listeners of the same class, told apart by the codes 1 and 0, are attached to the
        // set itself rather than to a child animator. They therefore receive the set's callbacks
        // for both the forward run started by showSection and the backward run started by
        // handleBackPressed.
        this.animatorSet.addListener(new MenuAnimationListener(this, 1));
        this.animatorSet.addListener(new MenuAnimationListener(this, 0));


        // 点击：返回按钮与各入口项
        binding.ivStrategyExit.setOnClickListener(new StrategyClickListener(this, 0));
        // Each clickable view gets its own StrategyClickListener with a distinct code: 0 for the
        // exit icon, then 1 to 4 for the time-lock, app-setting, limit-time and focus-app cards.
        // Each card's code is one above the showSection index of the section with the same name,
        // so keep both numberings in mind when adding a card.
        binding.cvTimeLock.setOnClickListener(new StrategyClickListener(this, 1));
        binding.cvAppSetting.setOnClickListener(new StrategyClickListener(this, 2));
        binding.cvLimitTimeAppSetting.setOnClickListener(new StrategyClickListener(this, 3));
        binding.cvFocusAppSetting.setOnClickListener(new StrategyClickListener(this, 4));

        // Code 5 goes to the component card and 6 to the log-upload button, the only Button among
        // these views. All seven views come from the binding built in createContentView, so these
        // calls fail on a null binding.
        binding.cvAppComponent.setOnClickListener(new StrategyClickListener(this, 5));
        binding.btnLogUpload.setOnClickListener(new StrategyClickListener(this, 6));
    }

    /**
     * Returns true when it consumes the back press and false when it leaves the press to its
     * caller. It does not change selectedIndex or hide the section that showSection made visible;
     * it only reverses the slide. Trace after showSection: a press while the slide runs returns
     * true and changes nothing. A press after the slide ends clears panelShown, starts the reverse
     * and returns true. A press during the reverse returns true again, and a press after it ends
     * returns false.
     */
    @Override
    public final boolean handleBackPressed() {
        // isRunning is true during both the forward and the backward slide. Presses that arrive
        // mid-animation are therefore swallowed, so they neither reverse a half-finished slide nor
        // fall through to the caller.
        if (animatorSet.isRunning()) return true;
        // Checked only after the running check, so it is read while the views are at rest: true
        // means the detail frame is in place and the menu is off screen.
        if (panelShown) {
            // The flag is cleared before reverse is called, so the state already reads closed
            // while the detail frame is still sliding out. Once the reverse finishes, the next
            // press reaches the false return.
            panelShown = false;
            // reverse plays the set from its end values back to its start values over the same 300
            // ms. The menu moves from -screenWidth to 0 and the detail frame from 0 to
            // screenWidth.
            animatorSet.reverse();
            return true;
        }
        // Reached only when no animation is running and no panel is open.
        return false;
    }

    /**
     * Inflates the strategy layout and collects, in a fixed order, the views the binding needs
     * from the top-level menu and the five detail panels. Each lookup sits inside the previous
     * lookup's null check, so the first missing view skips everything after it and control drops
     * to the throw at the end. On success it stores a new StrategyBinding in binding and returns
     * the root. On failure, binding keeps its previous value and no view is returned.
     */
    @Override
    public final View createContentView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        // Holds the ID of the lookup about to run. It is assigned ahead of the lookups below, so
        // when one of them returns null and the nesting unwinds, the exception message names that
        // ID. For example, if cl_log is absent, missingId was set to R.id.cl_log just before its
        // lookup, nothing deeper runs, and the exception names cl_log.
        int missingId;
        // attachToRoot is false, so the inflated tree is not added to container here. container is
        // still used to build the root's layout params, and the tree is handed back through the
        // return value.
        final View view = inflater.inflate(R.layout.fragment_phone_common_strategy_v2, container, false);
        // 依次查找必需的子视图，缺失时抛出异常
        missingId = R.id.btn_log_upload;
        // The null checks on findChildViewById results drive the whole nest: a non-null result
        // opens the next level, and a null one ends the chain. Results are cast to the expected
        // widget class. An ID that belongs to a different widget class therefore throws
        // ClassCastException instead of the missing-view exception.
        Button btnLogUpload = (Button) ViewFinder.findChildViewById(view, R.id.btn_log_upload);
        if (btnLogUpload != null) {
            missingId = R.id.cl_app_component;
            // The six menu-level ConstraintLayouts looked up from here to clTimeLock are only
            // checked for presence and are not passed to StrategyBinding. A layout without any one
            // of them still makes the method throw.
            ConstraintLayout clAppComponent = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_app_component);
            if (clAppComponent != null) {
                missingId = R.id.cl_app_setting;
                ConstraintLayout clAppSetting = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_app_setting);
                if (clAppSetting != null) {
                    missingId = R.id.cl_focus_app_setting;
                    ConstraintLayout clFocusAppSetting = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_focus_app_setting);
                    if (clFocusAppSetting != null) {
                        missingId = R.id.cl_limit_time_app_setting;
                        ConstraintLayout clLimitTimeAppSetting = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_limit_time_app_setting);
                        if (clLimitTimeAppSetting != null) {
                            missingId = R.id.cl_log;
                            ConstraintLayout clLog = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_log);
                            if (clLog != null) {
                                missingId = R.id.cl_time_lock;
                                ConstraintLayout clTimeLock = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_time_lock);
                                if (clTimeLock != null) {
                                    missingId = R.id.cv_6;
                                    // cv_6 is required too, but unlike the five card views that
                                    // follow, it is not passed to the binding and gets no click
                                    // listener in onViewCreated.
                                    CardView cv6 = (CardView) ViewFinder.findChildViewById(view, R.id.cv_6);
                                    if (cv6 != null) {
                                        missingId = R.id.cv_app_component;
                                        // cv_app_component is kept for the binding, and
                                        // onViewCreated gives it click code 5.
                                        CardView cvAppComponent = (CardView) ViewFinder.findChildViewById(view, R.id.cv_app_component);
                                        if (cvAppComponent != null) {
                                            missingId = R.id.cv_app_setting;
                                            CardView cvAppSetting = (CardView) ViewFinder.findChildViewById(view, R.id.cv_app_setting);
                                            if (cvAppSetting != null) {
                                                missingId = R.id.cv_focus_app_setting;
                                                CardView cvFocusAppSetting = (CardView) ViewFinder.findChildViewById(view, R.id.cv_focus_app_setting);
                                                if (cvFocusAppSetting != null) {
                                                    missingId = R.id.cv_limit_time_app_setting;
                                                    CardView cvLimitTimeAppSetting = (CardView) ViewFinder.findChildViewById(view, R.id.cv_limit_time_app_setting);
                                                    if (cvLimitTimeAppSetting != null) {
                                                        missingId = R.id.cv_time_lock;
                                                        // cv_time_lock is the last card lookup. The five
                                                        // cards from cvAppComponent to here become
                                                        // StrategyBinding arguments in this lookup order,
                                                        // and onViewCreated gives them the click codes 1 to
                                                        // 5 between them.
                                                        CardView cvTimeLock = (CardView) ViewFinder.findChildViewById(view, R.id.cv_time_lock);
                                                        if (cvTimeLock != null) {
                                                            missingId = R.id.divider_log_1;
                                                            // A plain View with no cast, so a widget of any
                                                            // class under this ID passes; only its presence
                                                            // matters.
                                                            View dividerLog1 = ViewFinder.findChildViewById(view, R.id.divider_log_1);
                                                            if (dividerLog1 != null) {
                                                                missingId = R.id.fl_strategy_detail;
                                                                // This frame is the detail panel that slides in from
                                                                // the right. onViewCreated animates it
                                                                // through the binding.
                                                                FrameLayout flStrategyDetail = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_strategy_detail);
                                                                if (flStrategyDetail != null) {
                                                                    missingId = R.id.iv_log_setting;
                                                                    // This is the first of the seven ImageView lookups
                                                                    // that run from here through ivStrategyTimeLock. Of
                                                                    // the seven, only ivStrategyExit is passed to the
                                                                    // binding; the others are presence checks.
                                                                    ImageView ivLogSetting = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_log_setting);
                                                                    if (ivLogSetting != null) {
                                                                        missingId = R.id.iv_strategy_app_setting;
                                                                        ImageView ivStrategyAppSetting = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_strategy_app_setting);
                                                                        if (ivStrategyAppSetting != null) {
                                                                            missingId = R.id.iv_strategy_exit;
                                                                            // The exit icon, passed to the binding;
                                                                            // onViewCreated gives it click code 0.
                                                                            ImageView ivStrategyExit = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_strategy_exit);
                                                                            if (ivStrategyExit != null) {
                                                                                missingId = R.id.iv_strategy_focus_app;
                                                                                ImageView ivStrategyFocusApp = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_strategy_focus_app);
                                                                                if (ivStrategyFocusApp != null) {
                                                                                    missingId = R.id.iv_strategy_limit_time_app;
                                                                                    ImageView ivStrategyLimitTimeApp = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_strategy_limit_time_app);
                                                                                    if (ivStrategyLimitTimeApp != null) {
                                                                                        missingId = R.id.iv_strategy_plugin_setting;
                                                                                        ImageView ivStrategyPluginSetting = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_strategy_plugin_setting);
                                                                                        if (ivStrategyPluginSetting != null) {
                                                                                            missingId = R.id.iv_strategy_time_lock;
                                                                                            ImageView ivStrategyTimeLock = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_strategy_time_lock);
                                                                                            if (ivStrategyTimeLock != null) {
                                                                                                missingId = R.id.layout_detail_app_component;
                                                                                                // Start of the component detail panel. The view is
                                                                                                // fetched as a plain View, then used as the root
                                                                                                // passed to findChildViewById for the next lookups.
                                                                                                // It is cast to ScrollView only after its children
                                                                                                // have been found.
                                                                                                View layoutDetailAppComponent = ViewFinder.findChildViewById(view, R.id.layout_detail_app_component);
                                                                                                if (layoutDetailAppComponent != null) {
                                                                                                    // cl_app_component was already looked up at the menu
                                                                                                    // level. This lookup repeats the ID but starts from
                                                                                                    // layoutDetailAppComponent, and this result is the
                                                                                                    // one handed to PluginSettingBinding.
                                                                                                    missingId = R.id.cl_app_component;
                                                                                                    final ConstraintLayout clAppComponentDetail = (ConstraintLayout) ViewFinder.findChildViewById(layoutDetailAppComponent, R.id.cl_app_component);
                                                                                                    if (clAppComponentDetail != null) {
                                                                                                        missingId = R.id.cl_flow_app_component;
                                                                                                        Flow flowClFlowAppComponent = (Flow) ViewFinder.findChildViewById(layoutDetailAppComponent, R.id.cl_flow_app_component);
                                                                                                        if (flowClFlowAppComponent != null) {
                                                                                                            missingId = R.id.cv_5;
                                                                                                            CardView cv5 = (CardView) ViewFinder.findChildViewById(layoutDetailAppComponent, R.id.cv_5);
                                                                                                            if (cv5 != null) {
                                                                                                                missingId = R.id.divider_app_component_1;
                                                                                                                View dividerAppComponent1 = ViewFinder.findChildViewById(layoutDetailAppComponent, R.id.divider_app_component_1);
                                                                                                                if (dividerAppComponent1 != null) {
                                                                                                                    missingId = R.id.iv_strategy_plugin_setting;
                                                                                                                    // iv_strategy_plugin_setting also appeared among the
                                                                                                                    // top-level icons. Here it is fetched again,
                                                                                                                    // starting from the component detail root, and only
                                                                                                                    // checked for presence.
                                                                                                                    ImageView ivStrategyPluginSetting2 = (ImageView) ViewFinder.findChildViewById(layoutDetailAppComponent, R.id.iv_strategy_plugin_setting);
                                                                                                                    if (ivStrategyPluginSetting2 != null) {
                                                                                                                        // The panel root is cast only after five of its
                                                                                                                        // children have been found. If the layout declares
                                                                                                                        // this root as anything other than a ScrollView,
                                                                                                                        // this line throws ClassCastException rather than
                                                                                                                        // the missing-view exception.
                                                                                                                        final ScrollView appComponentScrollView = (ScrollView) layoutDetailAppComponent;
                                                                                                                        missingId = R.id.tv_strategy_plugin_setting_desc;
                                                                                                                        // The two component text views are presence checks,
                                                                                                                        // and neither is passed into PluginSettingBinding.
                                                                                                                        TextView tvStrategyPluginSettingDesc = (TextView) ViewFinder.findChildViewById(layoutDetailAppComponent, R.id.tv_strategy_plugin_setting_desc);
                                                                                                                        if (tvStrategyPluginSettingDesc != null) {
                                                                                                                            missingId = R.id.tv_strategy_plugin_setting_title;
                                                                                                                            TextView tvStrategyPluginSettingTitle = (TextView) ViewFinder.findChildViewById(layoutDetailAppComponent, R.id.tv_strategy_plugin_setting_title);
                                                                                                                            if (tvStrategyPluginSettingTitle != null) {
                                                                                                                                // The ScrollView root is passed twice, as the first
                                                                                                                                // and fourth arguments, with the detail
                                                                                                                                // ConstraintLayout and Flow between them; the
                                                                                                                                // trailing 10 is passed through unchanged.
                                                                                                                                final PluginSettingBinding pluginSettingBinding = new PluginSettingBinding(appComponentScrollView, clAppComponentDetail, flowClFlowAppComponent, appComponentScrollView, 10);
                                                                                                                                missingId = R.id.layout_detail_app_setting;
                                                                                                                                // Back to the inflated root to find the app-setting
                                                                                                                                // detail panel, whose children are then looked up
                                                                                                                                // starting from layoutDetailAppSetting.
                                                                                                                                View layoutDetailAppSetting = ViewFinder.findChildViewById(view, R.id.layout_detail_app_setting);
                                                                                                                                if (layoutDetailAppSetting != null) {
                                                                                                                                    missingId = R.id.cl_app_setting;
                                                                                                                                    // This is the same ID as the menu-level
                                                                                                                                    // cl_app_setting, looked up again from the detail
                                                                                                                                    // root; this result is the one passed to
                                                                                                                                    // AppSettingBinding.
                                                                                                                                    final ConstraintLayout clAppSettingDetail = (ConstraintLayout) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.cl_app_setting);
                                                                                                                                    if (clAppSettingDetail != null) {
                                                                                                                                        missingId = R.id.cl_flow_app_setting_free_use;
                                                                                                                                        // The app-setting panel has two Flow helpers, under
                                                                                                                                        // the free-use and time-use IDs, and both are passed
                                                                                                                                        // to the binding in that order.
                                                                                                                                        Flow flowClFlowAppSettingFreeUse = (Flow) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.cl_flow_app_setting_free_use);
                                                                                                                                        if (flowClFlowAppSettingFreeUse != null) {
                                                                                                                                            missingId = R.id.cl_flow_app_setting_time_use;
                                                                                                                                            Flow flowClFlowAppSettingTimeUse = (Flow) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.cl_flow_app_setting_time_use);
                                                                                                                                            if (flowClFlowAppSettingTimeUse != null) {
                                                                                                                                                missingId = R.id.cv_2;
                                                                                                                                                // cv_2 and the two dividers after it are presence
                                                                                                                                                // checks only.
                                                                                                                                                CardView cv2 = (CardView) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.cv_2);
                                                                                                                                                if (cv2 != null) {
                                                                                                                                                    missingId = R.id.divider_app_setting_1;
                                                                                                                                                    View dividerAppSetting1 = ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.divider_app_setting_1);
                                                                                                                                                    if (dividerAppSetting1 != null) {
                                                                                                                                                        missingId = R.id.divider_app_setting_2;
                                                                                                                                                        View dividerAppSetting2 = ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.divider_app_setting_2);
                                                                                                                                                        if (dividerAppSetting2 != null) {
                                                                                                                                                            missingId = R.id.iv_strategy_app_setting;
                                                                                                                                                            ImageView ivStrategyAppSetting2 = (ImageView) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.iv_strategy_app_setting);
                                                                                                                                                            if (ivStrategyAppSetting2 != null) {
                                                                                                                                                                // The root is cast after seven child lookups under
                                                                                                                                                                // it. A root of any class other than ScrollView
                                                                                                                                                                // throws ClassCastException here.
                                                                                                                                                                final ScrollView appSettingScrollView = (ScrollView) layoutDetailAppSetting;
                                                                                                                                                                missingId = R.id.tv_strategy_app_setting_free_use_desc;
                                                                                                                                                                // The five TextViews of the app-setting panel are
                                                                                                                                                                // checked from here on and are not passed to the
                                                                                                                                                                // binding.
                                                                                                                                                                TextView tvStrategyAppSettingFreeUseDesc = (TextView) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.tv_strategy_app_setting_free_use_desc);
                                                                                                                                                                if (tvStrategyAppSettingFreeUseDesc != null) {
                                                                                                                                                                    missingId = R.id.tv_strategy_app_setting_free_use_title;
                                                                                                                                                                    TextView tvStrategyAppSettingFreeUseTitle = (TextView) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.tv_strategy_app_setting_free_use_title);
                                                                                                                                                                    if (tvStrategyAppSettingFreeUseTitle != null) {
                                                                                                                                                                        missingId = R.id.tv_strategy_app_setting_time_use_desc;
                                                                                                                                                                        TextView tvStrategyAppSettingTimeUseDesc = (TextView) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.tv_strategy_app_setting_time_use_desc);
                                                                                                                                                                        if (tvStrategyAppSettingTimeUseDesc != null) {
                                                                                                                                                                            missingId = R.id.tv_strategy_app_setting_time_use_title;
                                                                                                                                                                            TextView tvStrategyAppSettingTimeUseTitle = (TextView) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.tv_strategy_app_setting_time_use_title);
                                                                                                                                                                            if (tvStrategyAppSettingTimeUseTitle != null) {
                                                                                                                                                                                missingId = R.id.tv_strategy_app_setting_title;
                                                                                                                                                                                TextView tvStrategyAppSettingTitle = (TextView) ViewFinder.findChildViewById(layoutDetailAppSetting, R.id.tv_strategy_app_setting_title);
                                                                                                                                                                                if (tvStrategyAppSettingTitle != null) {
                                                                                                                                                                                    // The argument order is: root ScrollView, detail
                                                                                                                                                                                    // ConstraintLayout, free-use Flow, time-use Flow,
                                                                                                                                                                                    // the root again, then 5. The limit-time panel
                                                                                                                                                                                    // builds the same class with a different order, so
                                                                                                                                                                                    // match the arguments against the constructor being
                                                                                                                                                                                    // called.
                                                                                                                                                                                    final AppSettingBinding appSettingBinding = new AppSettingBinding(appSettingScrollView, clAppSettingDetail, flowClFlowAppSettingFreeUse, flowClFlowAppSettingTimeUse, appSettingScrollView, 5);
                                                                                                                                                                                    missingId = R.id.layout_detail_focus_app_setting;
                                                                                                                                                                                    // Focus-app detail panel. Its Flow is looked up
                                                                                                                                                                                    // before its ConstraintLayout, the opposite order
                                                                                                                                                                                    // from the component and app-setting panels.
                                                                                                                                                                                    View layoutDetailFocusAppSetting = ViewFinder.findChildViewById(view, R.id.layout_detail_focus_app_setting);
                                                                                                                                                                                    if (layoutDetailFocusAppSetting != null) {
                                                                                                                                                                                        missingId = R.id.cl_flow_focus_app;
                                                                                                                                                                                        Flow flowClFlowFocusApp = (Flow) ViewFinder.findChildViewById(layoutDetailFocusAppSetting, R.id.cl_flow_focus_app);
                                                                                                                                                                                        if (flowClFlowFocusApp != null) {
                                                                                                                                                                                            missingId = R.id.cl_focus_app_setting;
                                                                                                                                                                                            ConstraintLayout clFocusAppSettingDetail = (ConstraintLayout) ViewFinder.findChildViewById(layoutDetailFocusAppSetting, R.id.cl_focus_app_setting);
                                                                                                                                                                                            if (clFocusAppSettingDetail != null) {
                                                                                                                                                                                                missingId = R.id.cv_4;
                                                                                                                                                                                                CardView cv4 = (CardView) ViewFinder.findChildViewById(layoutDetailFocusAppSetting, R.id.cv_4);
                                                                                                                                                                                                if (cv4 != null) {
                                                                                                                                                                                                    missingId = R.id.iv_strategy_focus_app;
                                                                                                                                                                                                    ImageView ivStrategyFocusApp2 = (ImageView) ViewFinder.findChildViewById(layoutDetailFocusAppSetting, R.id.iv_strategy_focus_app);
                                                                                                                                                                                                    if (ivStrategyFocusApp2 != null) {
                                                                                                                                                                                                        // The focus-app root is cast to LinearLayout, not
                                                                                                                                                                                                        // ScrollView, after four children are found. A
                                                                                                                                                                                                        // ScrollView root here would throw
                                                                                                                                                                                                        // ClassCastException.
                                                                                                                                                                                                        final LinearLayout focusAppLayout = (LinearLayout) layoutDetailFocusAppSetting;
                                                                                                                                                                                                        missingId = R.id.tv_strategy_focus_app_desc;
                                                                                                                                                                                                        TextView tvStrategyFocusAppDesc = (TextView) ViewFinder.findChildViewById(layoutDetailFocusAppSetting, R.id.tv_strategy_focus_app_desc);
                                                                                                                                                                                                        if (tvStrategyFocusAppDesc != null) {
                                                                                                                                                                                                            missingId = R.id.tv_strategy_focus_app_title;
                                                                                                                                                                                                            TextView tvStrategyFocusAppTitle = (TextView) ViewFinder.findChildViewById(layoutDetailFocusAppSetting, R.id.tv_strategy_focus_app_title);
                                                                                                                                                                                                            if (tvStrategyFocusAppTitle != null) {
                                                                                                                                                                                                                // FlowLayoutBinding receives the LinearLayout root
                                                                                                                                                                                                                // as its first and fourth arguments, with the Flow
                                                                                                                                                                                                                // before the ConstraintLayout. The time-lock panel
                                                                                                                                                                                                                // later builds the same class the same way, but ends
                                                                                                                                                                                                                // with 1 instead of 0.
                                                                                                                                                                                                                final FlowLayoutBinding flowLayoutBinding = new FlowLayoutBinding(focusAppLayout, flowClFlowFocusApp, clFocusAppSettingDetail, focusAppLayout, 0);
                                                                                                                                                                                                                missingId = R.id.layout_detail_limit_time_app_setting;
                                                                                                                                                                                                                // Limit-time detail panel, found from the inflated
                                                                                                                                                                                                                // root like the other detail panels.
                                                                                                                                                                                                                View layoutDetailLimitTimeAppSetting = ViewFinder.findChildViewById(view, R.id.layout_detail_limit_time_app_setting);
                                                                                                                                                                                                                if (layoutDetailLimitTimeAppSetting != null) {
                                                                                                                                                                                                                    missingId = R.id.cl_flow_limit_time_app;
                                                                                                                                                                                                                    final Flow flowClFlowLimitTimeApp = (Flow) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.cl_flow_limit_time_app);
                                                                                                                                                                                                                    if (flowClFlowLimitTimeApp != null) {
                                                                                                                                                                                                                        missingId = R.id.cl_limit_time_app_setting;
                                                                                                                                                                                                                        final ConstraintLayout clLimitTimeAppSettingDetail = (ConstraintLayout) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.cl_limit_time_app_setting);
                                                                                                                                                                                                                        if (clLimitTimeAppSettingDetail != null) {
                                                                                                                                                                                                                            missingId = R.id.cv_3;
                                                                                                                                                                                                                            CardView cv3 = (CardView) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.cv_3);
                                                                                                                                                                                                                            if (cv3 != null) {
                                                                                                                                                                                                                                missingId = R.id.divider_limit_time_app_0;
                                                                                                                                                                                                                                View dividerLimitTimeApp0 = ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.divider_limit_time_app_0);
                                                                                                                                                                                                                                if (dividerLimitTimeApp0 != null) {
                                                                                                                                                                                                                                    missingId = R.id.divider_limit_time_app_1;
                                                                                                                                                                                                                                    View dividerLimitTimeApp1 = ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.divider_limit_time_app_1);
                                                                                                                                                                                                                                    if (dividerLimitTimeApp1 != null) {
                                                                                                                                                                                                                                        missingId = R.id.iv_strategy_limit_time_app;
                                                                                                                                                                                                                                        ImageView ivStrategyLimitTimeApp2 = (ImageView) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.iv_strategy_limit_time_app);
                                                                                                                                                                                                                                        if (ivStrategyLimitTimeApp2 != null) {
                                                                                                                                                                                                                                            // The root is cast after six child lookups. A root
                                                                                                                                                                                                                                            // of any class other than ScrollView throws
                                                                                                                                                                                                                                            // ClassCastException here.
                                                                                                                                                                                                                                            final ScrollView limitTimeAppScrollView = (ScrollView) layoutDetailLimitTimeAppSetting;
                                                                                                                                                                                                                                            missingId = R.id.tv_strategy_limit_time_app_time;
                                                                                                                                                                                                                                            // tv_strategy_limit_time_app_time is the one
                                                                                                                                                                                                                                            // detail-panel TextView passed to a binding. The
                                                                                                                                                                                                                                            // three title views after it are presence checks.
                                                                                                                                                                                                                                            TextView tvStrategyLimitTimeAppTime = (TextView) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.tv_strategy_limit_time_app_time);
                                                                                                                                                                                                                                            if (tvStrategyLimitTimeAppTime != null) {
                                                                                                                                                                                                                                                missingId = R.id.tv_strategy_limit_time_app_title;
                                                                                                                                                                                                                                                TextView tvStrategyLimitTimeAppTitle = (TextView) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.tv_strategy_limit_time_app_title);
                                                                                                                                                                                                                                                if (tvStrategyLimitTimeAppTitle != null) {
                                                                                                                                                                                                                                                    missingId = R.id.tv_strategy_limit_time_app_title_2;
                                                                                                                                                                                                                                                    TextView tvStrategyLimitTimeAppTitle2 = (TextView) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.tv_strategy_limit_time_app_title_2);
                                                                                                                                                                                                                                                    if (tvStrategyLimitTimeAppTitle2 != null) {
                                                                                                                                                                                                                                                        missingId = R.id.tv_strategy_limit_time_app_title_3;
                                                                                                                                                                                                                                                        TextView tvStrategyLimitTimeAppTitle3 = (TextView) ViewFinder.findChildViewById(layoutDetailLimitTimeAppSetting, R.id.tv_strategy_limit_time_app_title_3);
                                                                                                                                                                                                                                                        if (tvStrategyLimitTimeAppTitle3 != null) {
                                                                                                                                                                                                                                                            // This second AppSettingBinding takes its arguments
                                                                                                                                                                                                                                                            // in a different order from the first: root
                                                                                                                                                                                                                                                            // ScrollView, Flow, ConstraintLayout, the root
                                                                                                                                                                                                                                                            // again, then the time TextView and 6. Moving an
                                                                                                                                                                                                                                                            // argument between the two calls without checking
                                                                                                                                                                                                                                                            // the constructor can swap a Flow and a
                                                                                                                                                                                                                                                            // ConstraintLayout.
                                                                                                                                                                                                                                                            final AppSettingBinding appSettingBinding2 = new AppSettingBinding(limitTimeAppScrollView, flowClFlowLimitTimeApp, clLimitTimeAppSettingDetail, limitTimeAppScrollView, tvStrategyLimitTimeAppTime, 6);
                                                                                                                                                                                                                                                            missingId = R.id.layout_detail_time_lock;
                                                                                                                                                                                                                                                            // Time-lock detail panel, the last of the five,
                                                                                                                                                                                                                                                            // again found from the inflated root.
                                                                                                                                                                                                                                                            View layoutDetailTimeLock = ViewFinder.findChildViewById(view, R.id.layout_detail_time_lock);
                                                                                                                                                                                                                                                            if (layoutDetailTimeLock != null) {
                                                                                                                                                                                                                                                                missingId = R.id.cl_flow_time_lock;
                                                                                                                                                                                                                                                                Flow flowClFlowTimeLock = (Flow) ViewFinder.findChildViewById(layoutDetailTimeLock, R.id.cl_flow_time_lock);
                                                                                                                                                                                                                                                                if (flowClFlowTimeLock != null) {
                                                                                                                                                                                                                                                                    missingId = R.id.cl_time_lock;
                                                                                                                                                                                                                                                                    final ConstraintLayout clTimeLockDetail = (ConstraintLayout) ViewFinder.findChildViewById(layoutDetailTimeLock, R.id.cl_time_lock);
                                                                                                                                                                                                                                                                    if (clTimeLockDetail != null) {
                                                                                                                                                                                                                                                                        missingId = R.id.cv_1;
                                                                                                                                                                                                                                                                        CardView cv1 = (CardView) ViewFinder.findChildViewById(layoutDetailTimeLock, R.id.cv_1);
                                                                                                                                                                                                                                                                        if (cv1 != null) {
                                                                                                                                                                                                                                                                            missingId = R.id.iv_strategy_time_lock;
                                                                                                                                                                                                                                                                            ImageView ivTimeLock = (ImageView) ViewFinder.findChildViewById(layoutDetailTimeLock, R.id.iv_strategy_time_lock);
                                                                                                                                                                                                                                                                            if (ivTimeLock != null) {
                                                                                                                                                                                                                                                                                // Cast to LinearLayout after four child lookups,
                                                                                                                                                                                                                                                                                // like the focus-app root; a ScrollView root here
                                                                                                                                                                                                                                                                                // would throw ClassCastException.
                                                                                                                                                                                                                                                                                final LinearLayout timeLockLayout = (LinearLayout) layoutDetailTimeLock;
                                                                                                                                                                                                                                                                                missingId = R.id.tv_strategy_time_lock_desc;
                                                                                                                                                                                                                                                                                TextView tvTimeLockDesc = (TextView) ViewFinder.findChildViewById(layoutDetailTimeLock, R.id.tv_strategy_time_lock_desc);
                                                                                                                                                                                                                                                                                if (tvTimeLockDesc != null) {
                                                                                                                                                                                                                                                                                    missingId = R.id.tv_strategy_time_lock_title;
                                                                                                                                                                                                                                                                                    TextView tvTimeLockTitle = (TextView) ViewFinder.findChildViewById(layoutDetailTimeLock, R.id.tv_strategy_time_lock_title);
                                                                                                                                                                                                                                                                                    if (tvTimeLockTitle != null) {
                                                                                                                                                                                                                                                                                        missingId = R.id.view_divider_time_lock;
                                                                                                                                                                                                                                                                                        // view_divider_time_lock is only a presence check.
                                                                                                                                                                                                                                                                                        // Once it passes, the FlowLayoutBinding for this
                                                                                                                                                                                                                                                                                        // panel is built.
                                                                                                                                                                                                                                                                                        View viewDividerTimeLock = ViewFinder.findChildViewById(layoutDetailTimeLock, R.id.view_divider_time_lock);
                                                                                                                                                                                                                                                                                        if (viewDividerTimeLock != null) {
                                                                                                                                                                                                                                                                                            // Same shape as the focus-app FlowLayoutBinding,
                                                                                                                                                                                                                                                                                            // built from this panel's root, Flow and
                                                                                                                                                                                                                                                                                            // ConstraintLayout with a trailing 1.
                                                                                                                                                                                                                                                                                            final FlowLayoutBinding flowLayoutBinding2 = new FlowLayoutBinding(timeLockLayout, flowClFlowTimeLock, clTimeLockDetail, timeLockLayout, 1);
                                                                                                                                                                                                                                                                                            missingId = R.id.ll_strategy_menu;
                                                                                                                                                                                                                                                                                            // The menu column that slides out to the left.
                                                                                                                                                                                                                                                                                            // onViewCreated animates it through the
                                                                                                                                                                                                                                                                                            // binding.
                                                                                                                                                                                                                                                                                            LinearLayout llStrategyMenu = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_strategy_menu);
                                                                                                                                                                                                                                                                                            if (llStrategyMenu != null) {
                                                                                                                                                                                                                                                                                                missingId = R.id.rl_title_bar;
                                                                                                                                                                                                                                                                                                // The title bar container is a presence check only.
                                                                                                                                                                                                                                                                                                RelativeLayout rlTitleBar = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rl_title_bar);
                                                                                                                                                                                                                                                                                                if (rlTitleBar != null) {
                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_log_setting_desc;
                                                                                                                                                                                                                                                                                                    // The two log-setting texts are checked and not
                                                                                                                                                                                                                                                                                                    // kept.
                                                                                                                                                                                                                                                                                                    TextView tvLogSettingDesc = (TextView) ViewFinder.findChildViewById(view, R.id.tv_log_setting_desc);
                                                                                                                                                                                                                                                                                                    if (tvLogSettingDesc != null) {
                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_log_setting_title;
                                                                                                                                                                                                                                                                                                        TextView tvLogSettingTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_log_setting_title);
                                                                                                                                                                                                                                                                                                        if (tvLogSettingTitle != null) {
                                                                                                                                                                                                                                                                                                            // These four TextViews repeat IDs already found
                                                                                                                                                                                                                                                                                                            // inside the detail panels, this time searched from
                                                                                                                                                                                                                                                                                                            // the inflated root, and their results are only
                                                                                                                                                                                                                                                                                                            // tested for null.
                                                                                                                                                                                                                                                                                                            TextView tvStrategyAppSettingTitle2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_app_setting_title);
                                                                                                                                                                                                                                                                                                            if (tvStrategyAppSettingTitle2 != null) {
                                                                                                                                                                                                                                                                                                                TextView tvStrategyFocusAppDesc2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_focus_app_desc);
                                                                                                                                                                                                                                                                                                                if (tvStrategyFocusAppDesc2 != null) {
                                                                                                                                                                                                                                                                                                                    TextView tvStrategyFocusAppTitle2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_focus_app_title);
                                                                                                                                                                                                                                                                                                                    if (tvStrategyFocusAppTitle2 != null) {
                                                                                                                                                                                                                                                                                                                        TextView tvStrategyLimitTimeAppTitle4 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_limit_time_app_title);
                                                                                                                                                                                                                                                                                                                        if (tvStrategyLimitTimeAppTitle4 != null) {
                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_strategy_plugin_setting_desc;
                                                                                                                                                                                                                                                                                                                            // The plugin-setting and time-lock text IDs follow
                                                                                                                                                                                                                                                                                                                            // the same pattern: they are searched again from the
                                                                                                                                                                                                                                                                                                                            // inflated root and only tested for null.
                                                                                                                                                                                                                                                                                                                            TextView tvStrategyPluginSettingDesc2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_plugin_setting_desc);
                                                                                                                                                                                                                                                                                                                            if (tvStrategyPluginSettingDesc2 != null) {
                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_strategy_plugin_setting_title;
                                                                                                                                                                                                                                                                                                                                TextView tvStrategyPluginSettingTitle2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_plugin_setting_title);
                                                                                                                                                                                                                                                                                                                                if (tvStrategyPluginSettingTitle2 != null) {
                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_strategy_time_lock_desc;
                                                                                                                                                                                                                                                                                                                                    TextView tvStrategyTimeLockDesc2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_time_lock_desc);
                                                                                                                                                                                                                                                                                                                                    if (tvStrategyTimeLockDesc2 != null) {
                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_strategy_time_lock_title;
                                                                                                                                                                                                                                                                                                                                        TextView tvStrategyTimeLockTitle2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_strategy_time_lock_title);
                                                                                                                                                                                                                                                                                                                                        if (tvStrategyTimeLockTitle2 != null) {
                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_top_title;
                                                                                                                                                                                                                                                                                                                                            // tv_top_title is the last lookup and the only
                                                                                                                                                                                                                                                                                                                                            // top-level TextView passed to the binding, as its
                                                                                                                                                                                                                                                                                                                                            // final argument.
                                                                                                                                                                                                                                                                                                                                            TextView tvTopTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_top_title);
                                                                                                                                                                                                                                                                                                                                            if (tvTopTitle != null) {
                                                                                                                                                                                                                                                                                                                                                // The inflated root is cast to ConstraintLayout, so
                                                                                                                                                                                                                                                                                                                                                // the layout's top element must be one. This cast
                                                                                                                                                                                                                                                                                                                                                // runs only after every lookup above has succeeded.
                                                                                                                                                                                                                                                                                                                                                final ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                                                                                                                                                                                                                                                                // The arguments, in order, are: the root, the
                                                                                                                                                                                                                                                                                                                                                // log-upload button, the five cards, the detail
                                                                                                                                                                                                                                                                                                                                                // frame, the exit icon, and the five panel bindings
                                                                                                                                                                                                                                                                                                                                                // (component, app setting, focus app, limit time,
                                                                                                                                                                                                                                                                                                                                                // time lock), followed by the menu column and the
                                                                                                                                                                                                                                                                                                                                                // top title. binding is assigned here and nowhere
                                                                                                                                                                                                                                                                                                                                                // else in this class, after all lookups have passed,
                                                                                                                                                                                                                                                                                                                                                // so a failed inflation never leaves a partly built
                                                                                                                                                                                                                                                                                                                                                // binding.
                                                                                                                                                                                                                                                                                                                                                binding = new StrategyBinding(constraintLayout, btnLogUpload, cvAppComponent, cvAppSetting, cvFocusAppSetting, cvLimitTimeAppSetting, cvTimeLock, flStrategyDetail, ivStrategyExit, pluginSettingBinding, appSettingBinding, flowLayoutBinding, appSettingBinding2, flowLayoutBinding2, llStrategyMenu, tvTopTitle);


                                                                                                                                                                                                                                                                                                                                                // Returns the same object as view, now typed as
                                                                                                                                                                                                                                                                                                                                                // ConstraintLayout; because inflate was told not to
                                                                                                                                                                                                                                                                                                                                                // attach it, the caller places it.
                                                                                                                                                                                                                                                                                                                                                return constraintLayout;
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returned null, since every failed null check falls
        // out of the nest to this line. getResourceName turns missingId into a package:type/entry
        // name, so a missing cl_log gives a message ending in id/cl_log. The throw happens before
        // binding is assigned, so this call leaves binding as it was.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
