/*
 * Hosts one full-window fragment chosen from the launching Intent and finishes at once when
 * nothing matches. The Intent's action picks a category, and for two categories the "extra_data"
 * string then picks the concrete fragment. onCreate first styles the window from the "status_bar"
 * extra, then inflates the layout. Next showFragment swaps the fragment into R.id.root and records
 * it in currentFragment, and the optional "extra" bundle becomes its arguments. Font scale is
 * pinned in attachBaseContext and again in every getResources call, and back presses go to
 * currentFragment before the default handling.
 */
package com.example.edcationcloud.ui.window;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.hzsoft.rwt.R;

import app.core.StrongExitFragment;
import app.core.BaseFragment;
import app.core.TextFormat;
import app.core.StrategyFragment;
import app.core.AppLog;
import app.core.QrCodeFragment;
import app.core.DensityHelper;
import app.core.EyeProtectFragment;
import app.core.PermissionTipFragment;
import app.core.WelcomeFragment;

/**
 * <pre>
 *     desc   : 默认在头部显示的Activity,在这里显示各种弹窗Fragment
 * </pre>
 */
public class TopActivity extends AppCompatActivity {

    /**
     * Reset to null in onCreate and set only by showFragment; onCreate's finish check and
     * onBackPressed both read it.
     */
    public BaseFragment currentFragment;

    @Override
    public final void attachBaseContext(final Context newBase) {
        super.attachBaseContext(newBase);

        if (newBase == null) {
            return;
        }

        // The configuration read from the new base context is edited directly and then passed on
        // as the override.
        Configuration overrideConfiguration = newBase.getResources().getConfiguration();

        // With the scale fixed at 1.0 the multiply leaves densityDpi as it was, e.g. 480 * 1.0
        // stays 480; the compound assignment narrows the float result back to int.
        float fontScale = 1.0f;
        overrideConfiguration.fontScale = fontScale;
        overrideConfiguration.densityDpi *= fontScale;

        // Android accepts an override configuration only before the activity's resources are first
        // used, which is why it is applied while the base context is being attached.
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        // Every resources lookup goes through DensityHelper.ignoreFontScale before the resources
        // are returned.
        DensityHelper.ignoreFontScale(resources);
        return resources;
    }

    /**
     * Makes the window fullscreen, lets it draw into short-edge display cutouts and lifts layout
     * limits.
     */
    private void setDefaultStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The edited attributes take effect only once they are written back here.
        getWindow().setAttributes(attributes);
    }

    /**
     * Gives a transparent status bar with dark icons; changes made to the BarParams take effect
     * when init() runs.
     */
    private void showStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // configure the bar parameters, then apply them
        BarParams params = immersionBar.getBarParams();
        params.statusBarColor = Color.TRANSPARENT;
        params.statusBarDarkFont = true;
        immersionBar.init();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra defaults to false, so an Intent without it gets the fullscreen style.
        boolean showStatusBar = getIntent().getBooleanExtra("status_bar", false);
        if (showStatusBar) {
            showStatusBar();
        } else {
            setDefaultStatusBar();
        }

        // The layout is inflated with no parent; its root must be a FrameLayout, or the cast below
        // throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_top, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout rootView = (FrameLayout) view;
        setContentView(rootView);

        // The action is both the dispatch key and the fragment tag; a null action matches no case,
        // so the activity finishes.
        String tag = getIntent().getAction();
        AppLog.debug(TextFormat.concat("initViews tag: ", tag));
        currentFragment = null;
        if (tag != null) {
            switch (tag) {
                // A missing or unknown "extra_data" name leaves baseFragment null, so nothing is
                // shown and the activity finishes.
                case "fragment_type_customer": {
                    String fragmentName = getIntent().getStringExtra("extra_data");
                    BaseFragment baseFragment = null;
                    if (fragmentName != null) {
                        switch (fragmentName) {
                            case "QRCODE": {
                                baseFragment = new QrCodeFragment();
                                break;
                            }

                            case "WELCOME": {
                                baseFragment = new WelcomeFragment();
                                break;
                            }

                            case "fragment_type_exit_strong": {
                                baseFragment = new StrongExitFragment();
                                break;
                            }
                        }
                    }
                    if (baseFragment != null) {
                        showFragment(baseFragment, tag);
                    }
                    break;
                }

                // Only "permission_tip" is recognised in this category.
                case "fragment_type_device": {
                    String fragmentName = getIntent().getStringExtra("extra_data");
                    BaseFragment baseFragment = null;
                    if (fragmentName != null) {
                        switch (fragmentName) {
                            case "permission_tip": {
                                baseFragment = new PermissionTipFragment();
                                break;
                            }
                        }
                    }
                    if (baseFragment != null) {
                        showFragment(baseFragment, tag);
                    }
                    break;
                }

                // This category and the next need no "extra_data".
                case "fragment_type_eyeprotect": {
                    BaseFragment baseFragment = new EyeProtectFragment();
                    showFragment(baseFragment, tag);
                    break;
                }

                case "fragment_type_strategy": {
                    BaseFragment baseFragment = new StrategyFragment();
                    showFragment(baseFragment, tag);
                    break;
                }
            }
        }

        // For example, action "fragment_type_device" with "extra_data" "QRCODE" sets no fragment
        // and ends here.
        if (currentFragment == null) {
            AppLog.debug("TopActivity has no content,finish!");
            finish();
            return;
        }

        // commit() schedules the transaction rather than running it at once, so the fragment can
        // still take its arguments after showFragment.
        Bundle fragmentExtra = getIntent().getBundleExtra("extra");
        if (fragmentExtra != null && currentFragment != null) {
            currentFragment.setArguments(fragmentExtra);
        }
    }

    /**
     * Any fragment already in R.id.root is replaced. Because plain commit() is used, calling this
     * after the activity's state is saved throws IllegalStateException.
     */
    public final void showFragment(BaseFragment baseFragment, String tag) {
        currentFragment = baseFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.root, baseFragment, tag);
        ft.commit();
    }

    @Override
    public final void onBackPressed() {
        BaseFragment baseFragment = currentFragment;
        // True from handleBackPressed() means the fragment consumed the press and the activity
        // stays open.
        if (baseFragment != null && baseFragment.handleBackPressed()) {
            return;
        }
        // Reached when no fragment is current or the fragment returned false.
        super.onBackPressed();
    }

}
