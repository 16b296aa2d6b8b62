/*
 * Runs a settings screen made of two panels: a menu of setting items and a content page that holds
 * one fragment at a time. onCreate inflates the layout, checks that every required view exists,
 * builds the binding, wires the click listeners, builds one AnimatorSet that slides the two
 * panels, and registers the LiveData and content observers. updateFragmentForShowType turns a show
 * type into one of five pages, switches the fragments in the content container, sets the page
 * title and then slides the menu out through setMainMenuShown(false). Back and other callers bring
 * the menu back with setMainMenuShown(true), which reverses the same animator set. Every method
 * reads the binding field and the shared animator set, so all of them depend on onCreate having
 * finished, and onDestroy removes the observers that are not tied to the lifecycle.
 */
package com.example.edcationcloud.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.example.edcationcloud.App;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.hzsoft.rwt.R;

import java.util.Iterator;

import app.core.HatExitCheck;
import app.core.PluginSettingBinding;
import app.core.DateTimeFragment;
import kotlin.jvm.internal.Intrinsics;
import app.core.SettingsChangeObserver;
import app.core.SettingsPageFormat;
import app.core.TextFormat;
import app.core.AboutDeviceFragment;
import app.core.SingleViewBinding;
import app.core.DeviceAppUtils;
import kotlin.NoWhenBranchMatchedException;
import app.core.BackpressureHelper;
import app.core.SettingsDialog;
import app.core.AppLog;
import app.core.SettingsLiveDataObserver;
import app.core.SettingsHomeClickListener;
import app.core.ActivitySettingsBinding;
import app.core.UpdateCheckClickListener;
import rikka.shizuku.SettingsMenuAnimatorListener;
import app.core.SettingsInfoUpdater;
import app.core.BaseActivity;
import app.core.AppMarketFragment;
import app.core.StorageFragment;
import app.core.PushMessageHandler;
import app.core.ViewFinder;
import app.core.ManagementUtils;
import app.core.SystemToolsFragment;
import app.core.ParentModeManagerHolder;

public final class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Slides the menu panel along translationX from 0 to minus the screen width. It is null until
     * onCreate builds it, and the same instance is one of the two children of menuAnimatorSet.
     */
    public ObjectAnimator menuAnimator;
    /**
     * Starts as true in the constructor. setMainMenuShown writes it before it checks whether the
     * animation is running, so it holds the last requested state even when that request did not
     * move the panels.
     */
    public boolean menuShown;
    /**
     * Stays null until onCreate has found every required view. updateOnlineStatus,
     * updateFragmentForShowType and onBackPressed all read it, so none of them may run before
     * onCreate completes.
     */
    public ActivitySettingsBinding binding;
    /**
     * Registered with observeForever on hatExited, which does not follow the activity lifecycle.
     * It is kept in a field so that onDestroy can pass this exact instance to removeObserver.
     */
    public final SettingsLiveDataObserver onChangeListener;
    /**
     * A ContentObserver built with a Handler on the main looper, so its change callbacks are
     * posted to the UI thread. onCreate registers it for the hat password state URI and onDestroy
     * unregisters it.
     */
    public final SettingsChangeObserver hatPwdObserver;
    /**
     * A single set that plays the menu and content slides together. start() moves the menu out and
     * the content in, and reverse() plays both back. It exists from field initialisation but has
     * no children until onCreate calls playTogether.
     */
    public final AnimatorSet menuAnimatorSet = new AnimatorSet();

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Only sets the initial menu flag and creates the two observers that must stay the same
     * objects between registration in onCreate and removal in onDestroy. No views are touched here
     * because the binding does not exist yet.
     */
    public SettingsActivity() {
        menuShown = true;
        onChangeListener = new SettingsLiveDataObserver(this, 4);
        // Looper.getMainLooper() is used instead of the current thread's looper, so content change
        // callbacks are delivered on the UI thread wherever the observer is registered from.
        hatPwdObserver = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 2);
    }

    /**
     * Only a value that Intrinsics.areEqual matches to Boolean.TRUE shows the online text, colour and icons.
     * Every other value, including a missing one, takes the offline branch.
     */
    public final void updateOnlineStatus() {
        if (Intrinsics.areEqual(PushMessageHandler.connectionState.getValue(), Boolean.TRUE)) {
            binding.tvIsOnline.setText("在线");
            // Color.parseColor parses the fixed literal on each call. The online green and the
            // offline grey differ only in these literals and in the drawables that follow.
            binding.tvIsOnline.setTextColor(Color.parseColor("#23DF95"));
            binding.ivIsOnline.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.item_online));
            // The outline image around the user info is switched together with the status icon, so
            // both always show the same state after this method returns.
            binding.ivMyInfoLine.setImageResource(R.drawable.shape_online_circle);
            // Without this return the offline branch below would run next and overwrite the online
            // text, colour and images.
            return;
        }
        binding.tvIsOnline.setText("离线");
        binding.tvIsOnline.setTextColor(Color.parseColor("#999999"));
        binding.ivIsOnline.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.item_offline));
        binding.ivMyInfoLine.setImageResource(R.drawable.shape_offline_circle);
    }

    /**
     * ManagementUtils.ordinalOf turns showType into an index from 0 to 4: 0 is the date and time
     * page (DateTimeFragment), 1 storage (StorageFragment), 2 system tools (SystemToolsFragment),
     * 3 about (AboutDeviceFragment) and 4 app recommendation (AppMarketFragment). For example, an
     * index of 2 skips the first two tests, fails index != 2 and lands in the system tools branch.
     * Any other index throws NoWhenBranchMatchedException before the title is set or the menu is
     * hidden.
     */
    public final void updateFragmentForShowType(int showType) {
        // The title view is read before the branch is chosen. The cast needs the extra field of
        // the content page binding to hold a TextView, otherwise a ClassCastException is thrown
        // here.
        TextView titleView = (TextView) binding.layoutSettingsContent.extra;
        int index = ManagementUtils.ordinalOf(showType);
        // Every branch that does not throw assigns title exactly once, so the setText call after
        // the branches always has a value.
        String title;
        // Each page hides the other fragments, shows the one with its tag and adds it when missing
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index == 4) {
                            // Only the app recommendation branch sets the background frame. The
                            // other four branches leave the frame's background as it is.
                            binding.backgroundFrame.setBackgroundResource(R.drawable.desktop_bg);
                            // The tag is the only key used to find an existing fragment. A
                            // fragment is reused only when its getTag() equals this string
                            // exactly, otherwise a new one is added under this tag.
                            String tag = SettingsPageFormat.pageTag(showType);
                            AppLog.debug("updateFragmentStateV3()...showType:".concat(SettingsPageFormat.showTypeName(showType)));
                            // When the fragment manager is destroyed, no transaction is built
                            // and the page is not switched, but the title is still set and the
                            // menu is still hidden below.
                            if (!getSupportFragmentManager().isDestroyed()) {
                                FragmentManager manager = getSupportFragmentManager();
                                FragmentTransaction transactionBuilder = manager.beginTransaction();
                                // getFragments() returns every fragment currently added to the
                                // manager, including hidden ones. For example, with the date and
                                // time and storage pages already added and storage requested, date
                                // and time is hidden, storage is shown and nothing new is added.
                                Iterator iterator = getSupportFragmentManager().getFragments().iterator();
                                // Starts as true and becomes false as soon as one fragment with
                                // this tag is found. If two fragments had the same tag, both would
                                // be shown and still no new one would be added.
                                boolean addNew = true;
                                while (iterator.hasNext()) {
                                    Fragment fragment = (Fragment) iterator.next();
                                    // equals is called on the page tag, not on the fragment's tag,
                                    // so a fragment whose getTag() is null does not throw and is
                                    // simply hidden.
                                    if (!tag.equals(fragment.getTag())) {
                                        AppLog.debug(TextFormat.concat("updateFragmentStateV3()...hide exist tag:", fragment.getTag()));
                                        transactionBuilder.hide(fragment);
                                    } else {
                                        AppLog.info("updateFragmentStateV3()...show exist tag:".concat(tag));
                                        transactionBuilder.show(fragment);
                                        addNew = false;
                                    }
                                }
                                if (addNew) {
                                    AppLog.info("updateFragmentStateV3()...add new tag:".concat(tag));
                                    // The add goes into the same transaction as the hides, so the
                                    // old page disappears and the new one appears in a single
                                    // commit. Passing the class with null arguments lets the
                                    // FragmentManager create the instance through its fragment
                                    // factory.
                                    transactionBuilder.add(R.id.fragment_content, AppMarketFragment.class, null, tag);
                                }
                                // commitAllowingStateLoss does not throw once the activity state
                                // has been saved, which commit() would do. The transaction is
                                // scheduled rather than run at once, and a change committed after
                                // the state is saved can be lost when that state is restored.
                                transactionBuilder.commitAllowingStateLoss();
                            }
                            title = "应用推荐";
                        } else {
                            // This is reached only for an index outside 0 to 4. The exception
                            // leaves the title, the menu flag and the fragments unchanged.
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        String tag = SettingsPageFormat.pageTag(showType);
                        AppLog.debug("updateFragmentStateV3()...showType:".concat(SettingsPageFormat.showTypeName(showType)));
                        // Same hide, show or add sequence as the other pages, with AboutDeviceFragment as the
                        // fragment class for the about page.
                        if (!getSupportFragmentManager().isDestroyed()) {
                            FragmentManager manager = getSupportFragmentManager();
                            FragmentTransaction transactionBuilder = manager.beginTransaction();
                            Iterator iterator = getSupportFragmentManager().getFragments().iterator();
                            boolean addNew = true;
                            while (iterator.hasNext()) {
                                Fragment fragment = (Fragment) iterator.next();
                                if (!tag.equals(fragment.getTag())) {
                                    AppLog.debug(TextFormat.concat("updateFragmentStateV3()...hide exist tag:", fragment.getTag()));
                                    transactionBuilder.hide(fragment);
                                } else {
                                    AppLog.info("updateFragmentStateV3()...show exist tag:".concat(tag));
                                    transactionBuilder.show(fragment);
                                    addNew = false;
                                }
                            }
                            if (addNew) {
                                AppLog.info("updateFragmentStateV3()...add new tag:".concat(tag));
                                transactionBuilder.add(R.id.fragment_content, AboutDeviceFragment.class, null, tag);
                            }
                            transactionBuilder.commitAllowingStateLoss();
                        }
                        // This branch does not touch the background frame, so a background set
                        // earlier by the app recommendation page stays.
                        title = "关于本机";
                    }
                } else {
                    String tag = SettingsPageFormat.pageTag(showType);
                    AppLog.debug("updateFragmentStateV3()...showType:".concat(SettingsPageFormat.showTypeName(showType)));
                    // Same hide, show or add sequence as the other pages, with SystemToolsFragment as the fragment
                    // class for the system tools page.
                    if (!getSupportFragmentManager().isDestroyed()) {
                        FragmentManager manager = getSupportFragmentManager();
                        FragmentTransaction transactionBuilder = manager.beginTransaction();
                        Iterator iterator = getSupportFragmentManager().getFragments().iterator();
                        boolean addNew = true;
                        while (iterator.hasNext()) {
                            Fragment fragment = (Fragment) iterator.next();
                            if (!tag.equals(fragment.getTag())) {
                                AppLog.debug(TextFormat.concat("updateFragmentStateV3()...hide exist tag:", fragment.getTag()));
                                transactionBuilder.hide(fragment);
                            } else {
                                AppLog.info("updateFragmentStateV3()...show exist tag:".concat(tag));
                                transactionBuilder.show(fragment);
                                addNew = false;
                            }
                        }
                        if (addNew) {
                            AppLog.info("updateFragmentStateV3()...add new tag:".concat(tag));
                            transactionBuilder.add(R.id.fragment_content, SystemToolsFragment.class, null, tag);
                        }
                        transactionBuilder.commitAllowingStateLoss();
                    }
                    // Like the other branches, this title is set even when the fragment manager
                    // was already destroyed and no fragment was switched.
                    title = "系统工具";
                }
            } else {
                String tag = SettingsPageFormat.pageTag(showType);
                AppLog.debug("updateFragmentStateV3()...showType:".concat(SettingsPageFormat.showTypeName(showType)));
                // Same hide, show or add sequence as the other pages, with StorageFragment as the fragment
                // class for the storage page.
                if (!getSupportFragmentManager().isDestroyed()) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transactionBuilder = manager.beginTransaction();
                    Iterator iterator = getSupportFragmentManager().getFragments().iterator();
                    boolean addNew = true;
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (!tag.equals(fragment.getTag())) {
                            AppLog.debug(TextFormat.concat("updateFragmentStateV3()...hide exist tag:", fragment.getTag()));
                            transactionBuilder.hide(fragment);
                        } else {
                            AppLog.info("updateFragmentStateV3()...show exist tag:".concat(tag));
                            transactionBuilder.show(fragment);
                            addNew = false;
                        }
                    }
                    if (addNew) {
                        AppLog.info("updateFragmentStateV3()...add new tag:".concat(tag));
                        transactionBuilder.add(R.id.fragment_content, StorageFragment.class, null, tag);
                    }
                    transactionBuilder.commitAllowingStateLoss();
                }
                // The storage page uses the same tag lookup, so returning to it shows the earlier
                // StorageFragment instance instead of creating a new one.
                title = "存储空间";
            }
        } else {
            String tag = SettingsPageFormat.pageTag(showType);
            AppLog.debug("updateFragmentStateV3()...showType:".concat(SettingsPageFormat.showTypeName(showType)));
            // Same hide, show or add sequence as the other pages, with DateTimeFragment as the fragment class
            // for the date and time page.
            if (!getSupportFragmentManager().isDestroyed()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transactionBuilder = manager.beginTransaction();
                Iterator iterator = getSupportFragmentManager().getFragments().iterator();
                boolean addNew = true;
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (!tag.equals(fragment.getTag())) {
                        AppLog.debug(TextFormat.concat("updateFragmentStateV3()...hide exist tag:", fragment.getTag()));
                        transactionBuilder.hide(fragment);
                    } else {
                        AppLog.info("updateFragmentStateV3()...show exist tag:".concat(tag));
                        transactionBuilder.show(fragment);
                        addNew = false;
                    }
                }
                if (addNew) {
                    AppLog.info("updateFragmentStateV3()...add new tag:".concat(tag));
                    transactionBuilder.add(R.id.fragment_content, DateTimeFragment.class, null, tag);
                }
                transactionBuilder.commitAllowingStateLoss();
            }
            // The date and time page is index 0 and so the first test, which is why it sits in the
            // outermost else.
            title = "日期时间";
        }
        // This runs after any branch that did not throw, including the case where the manager was
        // destroyed and the fragments were left as they were.
        titleView.setText(title);
        // Slides the menu out so the content page is visible. If the animator set is already
        // running, only the flag changes and the panels stay where they are.
        setMainMenuShown(false);
    }

    /**
     * The flag is stored first. If the set is still running, the request is only logged and no
     * animation starts, so menuShown can differ from what is on screen until the next call.
     * Otherwise reverse() plays both children backwards when showing: the menu goes from minus the
     * width to 0 and the content from 0 to plus the width. start() plays them forwards when
     * hiding. On a 1280 px screen, hiding moves the menu 0 to -1280 and the content 1280 to 0 over
     * 300 ms.
     */
    public final void setMainMenuShown(boolean shown) {
        this.menuShown = shown;
        AnimatorSet animatorSet = this.menuAnimatorSet;
        if (animatorSet.isRunning()) {
            AppLog.error("updateMainMenuShowState() animators is running");
        } else if (this.menuShown) {
            animatorSet.reverse();
        } else {
            animatorSet.start();
        }
    }

    @Override
    public final void onBackPressed() {
        // While the content page is on screen, Back returns to
        // the menu, and only from the menu does Back close the activity.
        if (((LinearLayout) binding.layoutSettingsContent.second).getVisibility() == View.VISIBLE) {
            // If the slide animation is still running, setMainMenuShown drops the request, so a
            // Back press during the slide neither moves the panels nor closes the activity.
            setMainMenuShown(true);
        } else {
            // Handled by the superclass only when the content page is not VISIBLE, that is, when
            // the menu is what the user sees.
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so that the base activity is set up before the layout is
        // inflated and the binding is built.
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent and attachToRoot false. The returned root is
        // later handed to setContentView itself, so nothing is attached twice.
        View rootView = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // Each lookup first writes its id into missingId and then searches. When a lookup returns
        // null, control leaves the nested ifs with missingId still naming that view, and the throw
        // at the end reports it. For example, if cl_settings_item_display is missing, the message
        // holds the resource name of cl_settings_item_display.
        int missingId = R.id.cl_avatar;
        lookup:
        {
            // Some views, such as cl_avatar, cv_1 to cv_3, cv_my_info and most iv_settings icons,
            // are only checked for presence and are not kept. The layout must still contain them,
            // or onCreate throws.
            if (((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_avatar)) != null) {
                missingId = R.id.cl_settings_item_about;
                ConstraintLayout aboutItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_about);
                if (aboutItem != null) {
                    missingId = R.id.cl_settings_item_bluetooth;
                    ConstraintLayout bluetoothItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_bluetooth);
                    if (bluetoothItem != null) {
                        missingId = R.id.cl_settings_item_display;
                        ConstraintLayout displayItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_display);
                        if (displayItem != null) {
                            missingId = R.id.cl_settings_item_recommend;
                            ConstraintLayout recommendItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_recommend);
                            if (recommendItem != null) {
                                missingId = R.id.cl_settings_item_recommend_divider;
                                View dividerView = ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_recommend_divider);
                                if (dividerView != null) {
                                    // The divider is the one menu entry wrapped in a
                                    // SingleViewBinding instead of being passed as a bare view.
                                    // Its rootView is what the device check further down hides.
                                    SingleViewBinding dividerBinding = new SingleViewBinding(dividerView, 26);
                                    missingId = R.id.cl_settings_item_roaming;
                                    ConstraintLayout roamingItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_roaming);
                                    if (roamingItem != null) {
                                        missingId = R.id.cl_settings_item_sound;
                                        ConstraintLayout soundItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_sound);
                                        if (soundItem != null) {
                                            missingId = R.id.cl_settings_item_storage;
                                            ConstraintLayout storageItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_storage);
                                            if (storageItem != null) {
                                                missingId = R.id.cl_settings_item_system_tools;
                                                ConstraintLayout systemToolsItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_system_tools);
                                                if (systemToolsItem != null) {
                                                    missingId = R.id.cl_settings_item_time;
                                                    ConstraintLayout timeItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_time);
                                                    if (timeItem != null) {
                                                        missingId = R.id.cl_settings_item_update_check;
                                                        ConstraintLayout updateCheckItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_update_check);
                                                        if (updateCheckItem != null) {
                                                            missingId = R.id.cl_settings_item_wifi;
                                                            ConstraintLayout wifiItem = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_item_wifi);
                                                            if (wifiItem != null) {
                                                                missingId = R.id.cl_settings_menu;
                                                                ConstraintLayout settingsMenu = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_settings_menu);
                                                                if (settingsMenu != null) {
                                                                    missingId = R.id.cv_1;
                                                                    if (((CardView) ViewFinder.findChildViewById(rootView, R.id.cv_1)) != null) {
                                                                        missingId = R.id.cv_2;
                                                                        if (((CardView) ViewFinder.findChildViewById(rootView, R.id.cv_2)) != null) {
                                                                            missingId = R.id.cv_3;
                                                                            if (((CardView) ViewFinder.findChildViewById(rootView, R.id.cv_3)) != null) {
                                                                                missingId = R.id.cv_my_info;
                                                                                if (((CardView) ViewFinder.findChildViewById(rootView, R.id.cv_my_info)) != null) {
                                                                                    missingId = R.id.cv_settings_item_exit;
                                                                                    CardView exitItem = (CardView) ViewFinder.findChildViewById(rootView, R.id.cv_settings_item_exit);
                                                                                    if (exitItem != null) {
                                                                                        // The cast needs the inflated root to be a
                                                                                        // FrameLayout. A different root type fails here with
                                                                                        // ClassCastException, not with the missing view
                                                                                        // exception.
                                                                                        FrameLayout rootLayout = (FrameLayout) rootView;
                                                                                        missingId = R.id.iv_is_online;
                                                                                        ImageView onlineIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_is_online);
                                                                                        if (onlineIcon != null) {
                                                                                            missingId = R.id.iv_my_info;
                                                                                            ImageView myInfoIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_my_info);
                                                                                            if (myInfoIcon != null) {
                                                                                                missingId = R.id.iv_my_info_line;
                                                                                                ImageView myInfoLine = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_my_info_line);
                                                                                                if (myInfoLine != null) {
                                                                                                    missingId = R.id.iv_refresh;
                                                                                                    ImageView refreshIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_refresh);
                                                                                                    if (refreshIcon != null) {
                                                                                                        missingId = R.id.iv_settings_about;
                                                                                                        if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_about)) != null) {
                                                                                                            missingId = R.id.iv_settings_bluetooth;
                                                                                                            if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_bluetooth)) != null) {
                                                                                                                missingId = R.id.iv_settings_display;
                                                                                                                if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_display)) != null) {
                                                                                                                    missingId = R.id.iv_settings_exit;
                                                                                                                    ImageView exitIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_exit);
                                                                                                                    if (exitIcon != null) {
                                                                                                                        missingId = R.id.iv_settings_recommend;
                                                                                                                        if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_recommend)) != null) {
                                                                                                                            missingId = R.id.iv_settings_roaming;
                                                                                                                            if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_roaming)) != null) {
                                                                                                                                missingId = R.id.iv_settings_sound;
                                                                                                                                if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_sound)) != null) {
                                                                                                                                    missingId = R.id.iv_settings_storage;
                                                                                                                                    if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_storage)) != null) {
                                                                                                                                        missingId = R.id.iv_settings_system_tools;
                                                                                                                                        if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_system_tools)) != null) {
                                                                                                                                            missingId = R.id.iv_settings_time;
                                                                                                                                            if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_time)) != null) {
                                                                                                                                                missingId = R.id.iv_settings_update_check;
                                                                                                                                                if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_update_check)) != null) {
                                                                                                                                                    missingId = R.id.iv_settings_wifi;
                                                                                                                                                    if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_settings_wifi)) != null) {
                                                                                                                                                        missingId = R.id.layout_settings_content;
                                                                                                                                                        // The content page is found first, and its own
                                                                                                                                                        // children are then looked up inside contentView
                                                                                                                                                        // only, so those ids are searched within the
                                                                                                                                                        // included page rather than the whole layout.
                                                                                                                                                        View contentView = ViewFinder.findChildViewById(rootView, R.id.layout_settings_content);
                                                                                                                                                        if (contentView != null) {
                                                                                                                                                            // Failures inside the content page are tracked
                                                                                                                                                            // separately in contentMissingId and reported by the
                                                                                                                                                            // throw right after this block, using contentView's
                                                                                                                                                            // resources. Failures in the root level checks that
                                                                                                                                                            // come after the content page use missingId and the
                                                                                                                                                            // final throw.
                                                                                                                                                            int contentMissingId = R.id.fragment_content;
                                                                                                                                                            if (((FrameLayout) ViewFinder.findChildViewById(contentView, R.id.fragment_content)) != null) {
                                                                                                                                                                contentMissingId = R.id.iv_settings_content_page_exit;
                                                                                                                                                                ImageView contentPageExit = (ImageView) ViewFinder.findChildViewById(contentView, R.id.iv_settings_content_page_exit);
                                                                                                                                                                if (contentPageExit != null) {
                                                                                                                                                                    // The content page root must be a LinearLayout. It
                                                                                                                                                                    // goes into the PluginSettingBinding both as its root and as
                                                                                                                                                                    // the page container that is animated and checked in
                                                                                                                                                                    // onBackPressed.
                                                                                                                                                                    LinearLayout contentPage = (LinearLayout) contentView;
                                                                                                                                                                    contentMissingId = R.id.tv_settings_content_page_title;
                                                                                                                                                                    TextView contentPageTitle = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_settings_content_page_title);
                                                                                                                                                                    if (contentPageTitle != null) {
                                                                                                                                                                        // The same LinearLayout is passed as both the first
                                                                                                                                                                        // and the third argument, so the binding's root and
                                                                                                                                                                        // its animated page container are one view.
                                                                                                                                                                        PluginSettingBinding contentPageBinding = new PluginSettingBinding(contentPage, contentPageExit, contentPage, contentPageTitle, 9);
                                                                                                                                                                        missingId = R.id.ll_name;
                                                                                                                                                                        if (((LinearLayout) ViewFinder.findChildViewById(rootView, R.id.ll_name)) != null) {
                                                                                                                                                                            missingId = R.id.ll_setting_deviceid;
                                                                                                                                                                            if (((LinearLayout) ViewFinder.findChildViewById(rootView, R.id.ll_setting_deviceid)) != null) {
                                                                                                                                                                                missingId = R.id.rl_title_bar;
                                                                                                                                                                                if (((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.rl_title_bar)) != null) {
                                                                                                                                                                                    missingId = R.id.tv_device_id;
                                                                                                                                                                                    TextView deviceIdText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_device_id);
                                                                                                                                                                                    if (deviceIdText != null) {
                                                                                                                                                                                        missingId = R.id.tv_hat_exit;
                                                                                                                                                                                        TextView hatExitText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_hat_exit);
                                                                                                                                                                                        if (hatExitText != null) {
                                                                                                                                                                                            missingId = R.id.tv_hat_version;
                                                                                                                                                                                            TextView hatVersionText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_hat_version);
                                                                                                                                                                                            if (hatVersionText != null) {
                                                                                                                                                                                                missingId = R.id.tv_is_online;
                                                                                                                                                                                                TextView onlineText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_is_online);
                                                                                                                                                                                                if (onlineText != null) {
                                                                                                                                                                                                    missingId = R.id.tv_parent_name;
                                                                                                                                                                                                    TextView parentNameText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_parent_name);
                                                                                                                                                                                                    if (parentNameText != null) {
                                                                                                                                                                                                        missingId = R.id.tv_parent_name2;
                                                                                                                                                                                                        TextView parentName2Text = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_parent_name2);
                                                                                                                                                                                                        if (parentName2Text != null) {
                                                                                                                                                                                                            missingId = R.id.tv_title;
                                                                                                                                                                                                            if (((TextView) ViewFinder.findChildViewById(rootView, R.id.tv_title)) != null) {
                                                                                                                                                                                                                // The binding is built only after all the checks
                                                                                                                                                                                                                // above have passed, so none of its fields can be
                                                                                                                                                                                                                // null. rootLayout is passed twice, once as the
                                                                                                                                                                                                                // binding root and once as the background frame that
                                                                                                                                                                                                                // the app recommendation page restyles.
                                                                                                                                                                                                                this.binding = new ActivitySettingsBinding(rootLayout, aboutItem, bluetoothItem, displayItem, recommendItem, dividerBinding, roamingItem, soundItem, storageItem, systemToolsItem, timeItem, updateCheckItem, wifiItem, settingsMenu, exitItem, rootLayout, onlineIcon, myInfoIcon, myInfoLine, refreshIcon, exitIcon, contentPageBinding, deviceIdText, hatExitText, hatVersionText, onlineText, parentNameText, parentName2Text);
                                                                                                                                                                                                                // The content view is set before the listeners and
                                                                                                                                                                                                                // animators are attached, but they work on the same
                                                                                                                                                                                                                // view objects, so this order does not change what
                                                                                                                                                                                                                // they bind to.
                                                                                                                                                                                                                setContentView(rootLayout);
                                                                                                                                                                                                                // Each SettingsHomeClickListener gets this activity
                                                                                                                                                                                                                // and a different integer. Across this method the
                                                                                                                                                                                                                // fourteen values 0 to 13 each appear exactly once.
                                                                                                                                                                                                                binding.ivSettingsExit.setOnClickListener(new SettingsHomeClickListener(this, 8));
                                                                                                                                                                                                                binding.clSettingsItemWifi.setOnClickListener(new SettingsHomeClickListener(this, 13));
                                                                                                                                                                                                                binding.clSettingsItemBluetooth.setOnClickListener(new SettingsHomeClickListener(this, 0));
                                                                                                                                                                                                                binding.clSettingsItemRoaming.setOnClickListener(new SettingsHomeClickListener(this, 1));
                                                                                                                                                                                                                binding.clSettingsItemDisplay.setOnClickListener(new SettingsHomeClickListener(this, 2));
                                                                                                                                                                                                                binding.clSettingsItemSound.setOnClickListener(new SettingsHomeClickListener(this, 3));
                                                                                                                                                                                                                binding.clSettingsItemTime.setOnClickListener(new SettingsHomeClickListener(this, 4));
                                                                                                                                                                                                                binding.clSettingsItemStorage.setOnClickListener(new SettingsHomeClickListener(this, 5));
                                                                                                                                                                                                                binding.clSettingsItemSystemTools.setOnClickListener(new SettingsHomeClickListener(this, 6));
                                                                                                                                                                                                                binding.clSettingsItemRecommend.setOnClickListener(new SettingsHomeClickListener(this, 7));
                                                                                                                                                                                                                binding.clSettingsItemAbout.setOnClickListener(new SettingsHomeClickListener(this, 9));
                                                                                                                                                                                                                // The update check item is the only item whose
                                                                                                                                                                                                                // listener receives no reference to this activity.
                                                                                                                                                                                                                binding.clSettingsItemUpdateCheck.setOnClickListener(new UpdateCheckClickListener());
                                                                                                                                                                                                                binding.cvSettingsItemExit.setOnClickListener(new SettingsHomeClickListener(this, 10));
                                                                                                                                                                                                                ((ImageView) binding.layoutSettingsContent.first).setOnClickListener(new SettingsHomeClickListener(this, 11));
                                                                                                                                                                                                                // The slide distance is the screen width from BackpressureHelper.getScreenWidth,
                                                                                                                                                                                                                // so each panel moves fully off screen. For example,
                                                                                                                                                                                                                // on a 1280 px wide screen the menu moves from 0 to
                                                                                                                                                                                                                // -1280 and the content page from 1280 to 0.
                                                                                                                                                                                                                float screenWidth = BackpressureHelper.getScreenWidth(App.instance);
                                                                                                                                                                                                                // The menu slides out to the left while the content page slides in from the right
                                                                                                                                                                                                                ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(binding.clSettingsMenu, "TranslationX", new float[]{0.0f, -screenWidth});
                                                                                                                                                                                                                // Both slides last 300 ms, so when they play
                                                                                                                                                                                                                // together the two panels finish at the same moment,
                                                                                                                                                                                                                // both forwards with start() and backwards with
                                                                                                                                                                                                                // reverse().
                                                                                                                                                                                                                menuAnimator.setDuration(300);
                                                                                                                                                                                                                // ObjectAnimator resolves the property name
                                                                                                                                                                                                                // "TranslationX" to setTranslationX on the target
                                                                                                                                                                                                                // view. The stored instance is the same one added to
                                                                                                                                                                                                                // the set below.
                                                                                                                                                                                                                this.menuAnimator = menuAnimator;
                                                                                                                                                                                                                // The content page animates from plus the screen
                                                                                                                                                                                                                // width to 0, which is the mirror of the menu's
                                                                                                                                                                                                                // motion, so forwards the content enters from the
                                                                                                                                                                                                                // right as the menu leaves to the left.
                                                                                                                                                                                                                ObjectAnimator contentAnimator = ObjectAnimator.ofFloat((LinearLayout) binding.layoutSettingsContent.second, "TranslationX", new float[]{screenWidth, 0.0f});
                                                                                                                                                                                                                contentAnimator.setDuration(300);
                                                                                                                                                                                                                // playTogether makes both animators children of the
                                                                                                                                                                                                                // set, which is what lets a single start() or
                                                                                                                                                                                                                // reverse() in setMainMenuShown move both panels.
                                                                                                                                                                                                                this.menuAnimatorSet.playTogether(new Animator[]{this.menuAnimator, contentAnimator});
                                                                                                                                                                                                                // AnimatorSet notifies its listeners in the order
                                                                                                                                                                                                                // they were added, so the listener built with 1
                                                                                                                                                                                                                // receives each event before the one built with 0.
                                                                                                                                                                                                                this.menuAnimatorSet.addListener(new SettingsMenuAnimatorListener(this, 1));
                                                                                                                                                                                                                this.menuAnimatorSet.addListener(new SettingsMenuAnimatorListener(this, 0));
                                                                                                                                                                                                                // The refresh icon gets value 12, the last of the
                                                                                                                                                                                                                // fourteen listener values used in this method.
                                                                                                                                                                                                                binding.ivRefresh.setOnClickListener(new SettingsHomeClickListener(this, 12));
                                                                                                                                                                                                                View exitEntry = binding.cvSettingsItemExit;
                                                                                                                                                                                                                // The exit entry is visible by default and is only
                                                                                                                                                                                                                // turned off by the check below.
                                                                                                                                                                                                                int visibility = View.VISIBLE;
                                                                                                                                                                                                                // The view o is visible only when parentShowExitPassword
                                                                                                                                                                                                                // equals 1. Any other value sets it to View.GONE.
                                                                                                                                                                                                                if (!(ParentModeManagerHolder.getInstance().parentShowExitPassword == 1 ? "1" : "0").equals("1")) {
                                                                                                                                                                                                                    // For example, a parentShowExitPassword of 2 becomes
                                                                                                                                                                                                                    // "0", does not equal "1", and the exit entry is
                                                                                                                                                                                                                    // hidden. The value is read only once here, in
                                                                                                                                                                                                                    // onCreate.
                                                                                                                                                                                                                    visibility = View.GONE;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                exitEntry.setVisibility(visibility);
                                                                                                                                                                                                                // When DeviceAppUtils.isHuaweiDevice() is true, the item e and its divider
                                                                                                                                                                                                                // are both set to GONE, so no divider is left
                                                                                                                                                                                                                // without its item.
                                                                                                                                                                                                                if (DeviceAppUtils.isHuaweiDevice()) {
                                                                                                                                                                                                                    // The recommend item is hidden only when the device
                                                                                                                                                                                                                    // check returns true. On any other device both it
                                                                                                                                                                                                                    // and its divider keep their layout visibility.
                                                                                                                                                                                                                    binding.clSettingsItemRecommend.setVisibility(View.GONE);
                                                                                                                                                                                                                    ((View) binding.clSettingsItemRecommendDivider.rootView).setVisibility(View.GONE);
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // observeForever is not tied to this activity's
                                                                                                                                                                                                                // lifecycle, which is why onDestroy must remove
                                                                                                                                                                                                                // onChangeListener explicitly.
                                                                                                                                                                                                                ParentModeManagerHolder.getInstance().hatExited.observeForever(this.onChangeListener);
                                                                                                                                                                                                                // The observer is tied to this activity as lifecycle
                                                                                                                                                                                                                // owner, so it only receives updates while the
                                                                                                                                                                                                                // activity is at least started. LiveData removes it
                                                                                                                                                                                                                // once the activity is destroyed.
                                                                                                                                                                                                                ParentModeManagerHolder.getInstance().getUserInfo().observe(this, new SettingsLiveDataObserver(new SettingsInfoUpdater(this, 1), 2));
                                                                                                                                                                                                                // This observer is also bound to the lifecycle.
                                                                                                                                                                                                                // onResume calls updateOnlineStatus directly as
                                                                                                                                                                                                                // well, so the status shown is refreshed on every
                                                                                                                                                                                                                // resume whether or not a new value has been posted.
                                                                                                                                                                                                                PushMessageHandler.connectionState.observe(this, new SettingsLiveDataObserver(new SettingsInfoUpdater(this, 2), 3));
                                                                                                                                                                                                                // notifyForDescendants is true, so changes reported
                                                                                                                                                                                                                // for URIs below this path also reach
                                                                                                                                                                                                                // hatPwdObserver, and its callbacks come on the main
                                                                                                                                                                                                                // looper through its Handler.
                                                                                                                                                                                                                getContentResolver().registerContentObserver(Uri.parse("content://com.example.edcationcloud/hat_pwd_state"), true, this.hatPwdObserver);
                                                                                                                                                                                                                // Returning here is the only way to skip the missing
                                                                                                                                                                                                                // view exception at the end of onCreate.
                                                                                                                                                                                                                return;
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
                                                                                                                                                                        // This is reached when the content page checks
                                                                                                                                                                        // passed but a later root level lookup returned
                                                                                                                                                                        // null. It leaves the block so the final throw
                                                                                                                                                                        // reports missingId, not contentMissingId.
                                                                                                                                                                        break lookup;
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // The resource name is resolved through
                                                                                                                                                            // contentView's resources, and contentMissingId
                                                                                                                                                            // names whichever of the three content page views
                                                                                                                                                            // was not found.
                                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(contentMissingId)));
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
        // getResourceName turns the numeric id into its resource name for the message. The
        // exception ends onCreate, so the activity never gets a content view or a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The observers are removed after super.onDestroy. None of the removals below depend on
        // the activity still being alive.
        super.onDestroy();
        // Removing this exact instance is what stops hatExited from keeping a reference to this
        // activity after it is destroyed.
        ParentModeManagerHolder.getInstance().hatExited.removeObserver(this.onChangeListener);
        // Only the user info LiveData is cleared here. The connection state observer was
        // registered with this activity as lifecycle owner, so LiveData detaches it once the
        // lifecycle reaches DESTROYED.
        LiveData liveData = ParentModeManagerHolder.getInstance().getUserInfo();
        // Drop every observer this activity registered on the live data
        liveData.removeObservers(this);
        // SettingsDialog.settingsDialog is a static reference. It is dismissed only when one is
        // present and then set to null, so later code that reads it finds null rather than a
        // dismissed dialog.
        SettingsDialog settingsDialog = SettingsDialog.settingsDialog;
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
        SettingsDialog.settingsDialog = null;
        // Pairs with the registerContentObserver call in onCreate, and stops content change
        // callbacks from reaching this activity after destroy.
        getContentResolver().unregisterContentObserver(hatPwdObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the online text and icons from the current connection state whenever the
        // activity comes to the foreground.
        updateOnlineStatus();
    }

    @Override
    public final void initData() {
    }

    /**
     * The immersion bar settings are written into the bar params first. init() only applies
     * values already set there.
     */
    @Override
    public final void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        BarParams params = immersionBar.getBarParams();
        // A transparent status bar lets the layout show behind it, and statusBarDarkFont asks for
        // dark status bar icons over that layout.
        params.statusBarColor = Color.TRANSPARENT;
        params.statusBarDarkFont = true;
        immersionBar.init();
    }
}
